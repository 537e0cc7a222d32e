/*
 * A unit of work with a fixed priority; subclasses supply its result in compute.
 */
package unnamed;

public abstract class PrioritizedTask {
    public final int priority;

    public PrioritizedTask(int priority) {
        this.priority = priority;
    }

    public abstract Object compute();
}
