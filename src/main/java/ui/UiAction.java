package ui;

import ticker.TickCounter;

/** Work for the UI thread; taskId picks the job in run(), payload is its target and arg its value. */
public final class UiAction implements Runnable {

    public final int taskId;
    public final Object payload;
    public final Object arg;

    public UiAction(int taskId, Object payload, Object arg) {
        this.taskId = taskId;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 2:
                ((TickCounter) payload).view.setText((String) arg);
                return;
        }
    }
}
