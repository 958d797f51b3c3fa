package dispatch;

import app.task.TaskRunnable;
import vad.VadRecorder;

/** Hands a callback on to its target; taskId picks how. */
public final class Dispatcher {

    public final Object target;
    public final int taskId;
    public int code;
    public String message;

    public Dispatcher(Object target, int taskId) {
        this.target = target;
        this.taskId = taskId;
    }

    /**
     * Task 23, the VAD's callback: code 1 is speech, told to the recorder's listener. Otherwise
     * the code and message are kept for the owner.
     */
    public void onCallback(int code, String message, String data, String extra) {
        switch (taskId) {
            case 23:
                ((VadRecorder) ((TaskRunnable) target).payload).listener.onSpeech(code == 1);
                return;
            default:
                this.code = code;
                this.message = message;
        }
    }
}
