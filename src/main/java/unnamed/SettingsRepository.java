/*
 * Holds an activity, shared preferences and a NotificationPermissionHelper, plus a synchronized
 * lazy built from an ItemFragment2 over the activity.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.Lazy;

public final class SettingsRepository {
    public final Lazy cachedSettings;
    public final NotificationPermissionHelper options;
    public final SharedPreferences preferences;
    public final ThemedBaseActivity scope;

    public SettingsRepository(ThemedBaseActivity scope, SharedPreferences preferences, NotificationPermissionHelper options) {
        // A null options argument fails with NullPointerException; the other arguments are not
        // checked.
        options.getClass();
        this.scope = scope;
        this.preferences = preferences;
        this.options = options;
        ItemFragment2 itemFragment2 = new ItemFragment2(scope, (byte) 7);
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        this.cachedSettings = LazyFactory.create(lazyMode, itemFragment2);
    }
}
