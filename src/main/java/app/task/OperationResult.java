package app.task;

/** The outcome of an operation, handed to callbacks and handlers. */
public final class OperationResult {

    public final boolean success;

    public OperationResult(boolean success) {
        this.success = success;
    }
}
