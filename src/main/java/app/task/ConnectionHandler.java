package app.task;

/** Owns a ServiceClient and is told how its connection ended; the caller implements report. */
public abstract class ConnectionHandler {

    public ServiceClient client;

    public abstract void report(OperationResult result);
}
