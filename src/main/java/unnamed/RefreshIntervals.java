/*
 * Settings tables for refresh intervals, plus a builder that turns the notification-check
 * preferences into WorkManager constraints.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.LinkedHashSet;
import java.util.List;

import social.ree.chudsky.R;

public abstract class RefreshIntervals {
    /**
     * Each entry pairs a value with the string resource for its label; the value 0 pairs with the
     * refresh-on-open label.
     */
    public static final List refreshIntervals = AppUtils.listOf(new RefreshInterval(30, R.string.settings_every_30_seconds), new RefreshInterval(60, R.string.settings_every_minute), new RefreshInterval(300, R.string.settings_every_5_minutes), new RefreshInterval(0, R.string.settings_unread_refresh_on_open));
    public static final List backgroundIntervals = AppUtils.listOf(new RefreshInterval(15, R.string.settings_every_15_minutes), new RefreshInterval(30, R.string.settings_every_30_minutes), new RefreshInterval(60, R.string.settings_every_hour), new RefreshInterval(120, R.string.settings_every_2_hours));

    public static Constraints buildConstraints(SharedPreferences sharedPreferences) {
        final boolean z = sharedPreferences.getBoolean("notificationCheckWifiOnly", false);
        final boolean z2 = sharedPreferences.getBoolean("notificationCheckLowBattery", true);
        NetworkType unmetered;
        // The Wi-Fi-only preference asks for an unmetered network; otherwise any connected network
        // is enough.
        if(z) {
            unmetered = NetworkType.UNMETERED;
        }
        else {
            unmetered = NetworkType.CONNECTED;
        }
        Object defaultValue = NetworkRequestCompat.Companion;
        final LinkedHashSet linkedHashSet = new LinkedHashSet();
        // The fifth argument, the battery-not-low requirement, is the negated low-battery
        // preference, so its default of true leaves the requirement off. Charging, idle and
        // storage stay off, and the -1 delays and empty URI set add no content triggers.
        return new Constraints(new NetworkRequestCompat(null), unmetered, false, false, !z2, false, -1L, -1L, CollectionUtils.toSet(linkedHashSet));
    }
}
