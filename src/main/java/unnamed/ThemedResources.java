package unnamed;

/** The per-thread scratch TypedValue of the resource helpers. */
public final class ThemedResources {
    public static final ThreadLocal tempValue = new ThreadLocal();

    private ThemedResources() {
    }
}
