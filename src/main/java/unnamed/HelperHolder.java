/*
 * Holds a TuskyHelpers reference; the constructor's boolean argument is not stored.
 */
package unnamed;

public final class HelperHolder {
    public final TuskyHelpers helpers;

    public HelperHolder(boolean flag, TuskyHelpers helpers) {
        this.helpers = helpers;
    }
}
