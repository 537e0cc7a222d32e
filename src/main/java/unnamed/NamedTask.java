/*
 * Base for a named task owned by a TaskGroup, with a periodic flag and a last run time starting at
 * -1; subclasses supply the delay.
 */
package unnamed;

public abstract class NamedTask {
    public final String name;
    public final boolean periodic;
    public TaskGroup owner;
    public long lastRunTime;

    public NamedTask(String name, boolean repeating) {
        name.getClass();
        this.name = name;
        this.periodic = repeating;
        this.lastRunTime = -1L;
    }

    public abstract long getDelay();

    @Override public final String toString() {
        return this.name;
    }
}
