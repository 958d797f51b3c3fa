package jobs;

import executor.TaskExecutor;

/** A retry; run() does it, on the executor it names. */
public abstract class RetryTask implements Runnable {

    public TaskExecutor executor;
}
