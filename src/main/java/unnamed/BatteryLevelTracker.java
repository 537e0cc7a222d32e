package unnamed;

/** The mode of the StateTracker that follows the device's battery level. */
public final class BatteryLevelTracker {
    public static final int marker = 1;

    private BatteryLevelTracker() {
    }
}
