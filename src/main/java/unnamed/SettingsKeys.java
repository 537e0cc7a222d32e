/*
 * Holds a fixed, shared list of two setting key strings.
 */
package unnamed;

import java.util.List;

public abstract class SettingsKeys {
    public static final List keys = AppUtils.listOf(new String[]{"hideTopToolbar", "timelineCacheLastCleanup"});
}
