package unnamed;

import java.util.concurrent.Executor;

/** A listener of a future: the task, the executor it runs on, and the next listener. */
public final class ValueHolder4 {
    public final Runnable task;
    public final Executor executor;
    public ValueHolder4 next;

    public ValueHolder4(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
