/*
 * Sets DEFAULT_PRIORITY to zero and passes "BatteryNotLowTracker" to Authenticator.tag when the
 * class loads.
 */
package unnamed;

public abstract class BatteryNotLowLogging {

    public static final int DEFAULT_PRIORITY;

    static {
        DEFAULT_PRIORITY = 0;
        Authenticator.tag("BatteryNotLowTracker");
    }
}
