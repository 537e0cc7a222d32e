package unnamed;

/**
 * Single shared instance; use INSTANCE rather than constructing new ones.
 */
public final class SharedInstanceHolder extends SharedInstanceBase {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
