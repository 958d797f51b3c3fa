package callbacks;

import app.task.OperationResult;

/**
 * Keeps the result it is told for its owner to read; as a Runnable, taskId picks the job in run()
 * and payload is its target.
 */
public final class ResultCallback implements Runnable {

    public final int taskId;
    public final Object payload;
    public OperationResult status;
    public Object data;

    public ResultCallback(Object payload, int taskId) {
        this.payload = payload;
        this.taskId = taskId;
    }

    public void notifyResult(OperationResult status) {
        this.status = status;
    }

    public void notifyResultWithData(OperationResult status, Object data) {
        this.status = status;
        this.data = data;
    }

    public void notifyResultWithExtra(OperationResult status, Object extra) {
        this.status = status;
        this.data = extra;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 25:
                ((jobs.RetryTask) payload).run();
                return;
        }
    }
}
