/*
 * Four shared OptionScope constants covering each pairing of WindowMetricsHelper.KIND_20 or null
 * with the boolean flag false or true.
 */
package unnamed;

public abstract class SharedOptions {

    public static final OptionScope globalNonStrict;
    public static final OptionScope globalStrict;
    public static final OptionScope nullNonStrict;
    public static final OptionScope nullStrict;

    static {
        WindowMetricsHelper kind = WindowMetricsHelper.KIND_20;
        globalNonStrict = new OptionScope(kind, false);
        globalStrict = new OptionScope(kind, true);
        nullNonStrict = new OptionScope(null, false);
        nullStrict = new OptionScope(null, true);
    }
}
