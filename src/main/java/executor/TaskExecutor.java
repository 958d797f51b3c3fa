package executor;

import java.util.concurrent.Executor;

/** An executor for background tasks. */
public interface TaskExecutor extends Executor {
}
