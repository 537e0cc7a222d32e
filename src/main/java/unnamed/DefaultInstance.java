package unnamed;

/**
 * A single shared instance; this class adds no members to MiscUtils.
 */
public final class DefaultInstance extends MiscUtils {
    public static final DefaultInstance INSTANCE3 = new DefaultInstance();

    /** The shared instance holds nothing, so there is nothing to tear down. */
    @Override
    public final void onTeardown() {
    }
}
