package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dispatcher with a local queue of {@link LoopTask}s and a use count.
 */
public abstract class EventLoop extends CoroutineDispatcher {
    public java.util.ArrayDeque queue;

    /**
     * Use count; calls with the flag set count {@code 1L << 32} each. When it drops to zero or
     * below after {@link #closing} was set, {@link #shutdown()} is called.
     */
    public long taskCount;
    public boolean closing;

    public static final int BASE_COUNT = 0;

    public final void decrementUseCount(boolean helper) {
        // Two counts share one long: plain uses add 1 each, helper uses add 1L << 32 each.
        // Example: 2 helper + 3 plain = 8,589,934,595.
        taskCount -= (helper ? (1L << 32) : 1L);
        // Shutdown happens only when the total is at or below zero and closing is set.
        if (taskCount > 0) return;

        if (closing) {
            shutdown();
        }
    }

    public final void enqueue(LoopTask task) {
        java.util.ArrayDeque tasks = this.queue;
        if (tasks == null) {
            tasks = new java.util.ArrayDeque();
            this.queue = tasks;
        }
        tasks.addLast(task);
    }

    public final void incrementUseCount(boolean helper) {
        taskCount += (helper ? (1L << 32) : 1L);
        // Only a plain increment sets closing; helper increments never do.
        if (helper) return;
        closing = true;
    }

    public final boolean processNextTask() {
        java.util.ArrayDeque tasks = this.queue;
        // The queue is created on the first enqueue; until then nothing runs and false is
        // returned.
        if (tasks == null) return false;
        LoopTask task = (LoopTask) tasks.pollFirst();
        if (task == null) return false;
        task.run();
        return true;
    }

    public abstract void shutdown();

    public abstract long nextTaskTime();
}
