package unnamed;

/**
 * A device state followed through system broadcasts (PowerStateReceiver's kind 0): its mode says
 * which (ChargingTracker.marker power and charging, BatteryLevelTracker.marker battery level, any
 * other storage level), and report keeps the state a broadcast gives (TRUE the good state).
 */
public final class StateTracker {
    public final int mode;
    public Object state;

    public StateTracker(int mode) {
        this.mode = mode;
    }

    public final synchronized void report(Object value) {
        this.state = value;
    }
}
