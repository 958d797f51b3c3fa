package core;

/** Work waiting to be run; the caller implements it. */
public interface PendingTask {

    void run();
}
