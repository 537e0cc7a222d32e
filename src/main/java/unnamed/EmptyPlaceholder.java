package unnamed;

public final class EmptyPlaceholder extends MiscUtils {
    /**
     * The one shared instance. The class adds no state of its own.
     */
    public static final EmptyPlaceholder INSTANCE2 = new EmptyPlaceholder();

    /** The shared instance holds nothing, so there is nothing to tear down. */
    @Override
    public final void onTeardown() {
    }
}
