/*
 * Runs submitted tasks one at a time on a delegate executor. execute queues each task in a wrapper
 * that also receives this executor, and starts the hand-off only when no task is active.
 * scheduleNext takes the next queued task, records it as active and passes it to the delegate. The
 * queue and the active slot are shared state guarded by one lock. Within this class, active
 * changes only in scheduleNext, so after a hand-off the queue advances only when scheduleNext runs
 * again.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    /**
     * 0 means the TaskExecutor constructor was used, 1 a plain Executor. The branches differ only
     * in the wrapper type, add versus offer (equivalent on an unbounded ArrayDeque) and the null
     * check on the task.
     */
    public final byte variant;
    public final Executor delegate;
    public final Object lock;
    public final ArrayDeque tasks;
    /**
     * The task last handed to the delegate, or null when the queue was empty at the last
     * scheduleNext. execute treats null as idle.
     */
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.variant = 1;
        // A null executor throws NullPointerException at construction rather than at first use.
        executor.getClass();
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public SerialExecutor(TaskExecutor executor) {
        this.variant = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = executor;
    }

    public final void scheduleNext() {
        switch (this.variant) {
            case 0:
                // This is reached from execute with the lock already held; Java monitors are
                // re-entrant, so it does not deadlock. Polling and setting active in one block
                // keeps execute from seeing a stale idle state.
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.tasks.poll();
                    this.active = runnable;
                    if (runnable != null) {
                        this.delegate.execute(runnable);
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.tasks.poll();
                    this.active = runnable;
                    if (runnable != null) {
                        this.delegate.execute(runnable);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                synchronized (this.lock) {
                    this.tasks.add(new WrappedTask(this, runnable, (byte) 6));
                    // A hand-off starts only when the executor is idle, so an execute call made
                    // while a task is active just queues.
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                // A null task throws here, before anything is queued.
                runnable.getClass();
                synchronized (this.lock) {
                    this.tasks.offer(new TaskRunnable(runnable, this, (byte) 8));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }
}
