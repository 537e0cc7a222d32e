package unnamed;

/**
 * The state of a resolvable future: its value, its listeners and its waiting threads, which
 * CompatUtils2's helpers compare and set.
 */
public abstract class AtomicState {
    /** Whether cancellations record a cause (the guava.concurrent.generate_cancellation_cause property). */
    public static final boolean disableDefaults =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    public volatile Object value;
    public volatile ValueHolder4 output;
    public volatile WaitNode waiters;

    /** Extra detail for toString while the future is pending; none by default. */
    protected String pendingToString() {
        return null;
    }
}
