package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The preferences a settings file may carry, each with the check its value must pass (a Function1
 * to Boolean): the app-wide ones and the per-account ones. No file of the code names the keys,
 * so both lists are empty: a settings file that carries preferences is refused as unknown.
 */
public final class PreferenceKeys2 {
    public static final Map GLOBAL = Collections.emptyMap();
    public static final Map PER_ACCOUNT = Collections.emptyMap();

    private PreferenceKeys2() {
    }
}
