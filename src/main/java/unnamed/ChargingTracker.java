package unnamed;

/** The mode of the StateTracker that follows the device's power connected or charging. */
public final class ChargingTracker {
    public static final int marker = 0;

    private ChargingTracker() {
    }
}
