package unnamed;

/** The mode of the StateTracker that follows the device's storage level. */
public final class StorageLevelTracker {
    public static final int marker = 2;

    private StorageLevelTracker() {
    }
}
