package unnamed;

/** Told when a piece of work has finished; complete carries its result (null when there is none). */
public interface CompletionCallback {
    void complete(Object result);
}
