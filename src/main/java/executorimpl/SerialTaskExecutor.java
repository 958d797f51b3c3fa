/*
 * Runs tasks one at a time on a backing executor. Each task is wrapped so that, when it ends, the
 * next queued task is handed over. Only one task is with the backing executor at a time.
 */
package executorimpl;

import executor.TaskExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in order, on a backing executor. */
public class SerialTaskExecutor implements TaskExecutor {

    private final Executor backing;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialTaskExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable task) {
        // The finally block passes on the next task even when this one throws.
        tasks.offer(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
