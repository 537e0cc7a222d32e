/*
 * Registers the ConstraintTracker tag once, when the class is first initialized.
 */
package unnamed;

public abstract class ConstraintTrackerConstants {
    public static final int DEFAULT_VALUE = 0;

    static {
        FilterUtils.initTag("ConstraintTracker");
    }
}
