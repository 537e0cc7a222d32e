package unnamed;

/**
 * The queue a NamedTask is scheduled on (OkHttp's TaskQueue); a task keeps it in its owner field.
 */
public final class TaskGroup {
    public final String name;

    public TaskGroup(String name) {
        this.name = name;
    }
}
