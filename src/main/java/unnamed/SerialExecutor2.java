/*
 * Runs submitted tasks one at a time on a delegate executor. execute wraps each command in a
 * SerialTask and queues it under lock. It starts the queue only when no task is active.
 * scheduleNext takes the head of the queue, records it as active and hands it to the delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor2 implements Executor {
    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;
    public Runnable active;

    static {
        FilterUtils.makeTag("SerialExecutorImpl");
    }

    public SerialExecutor2(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new SerialTask(this, command, (byte) 4));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /**
     * Reads and writes tasks and active without taking lock itself; execute calls it while holding
     * lock.
     */
    public final void scheduleNext() {
        Runnable runnable = (Runnable) tasks.poll();
        active = runnable;
        if (runnable != null) {
            try {
                delegate.execute(runnable);
            } catch (Throwable th) {
                FilterUtils.getInstance().getClass();
                // Clearing active after the delegate throws lets a later execute call start
                // scheduling again.
                active = null;
                throw th;
            }
        }
    }
}
