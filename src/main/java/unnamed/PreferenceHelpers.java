package unnamed;

import androidx.preference.PreferenceGroup;

import java.util.List;

/**
 * Preference list helpers.
 */
public final class PreferenceHelpers {
    private PreferenceHelpers() {
    }

    /**
     * The rows the settings list shows for a screen, in order: its visible preferences, with the
     * visible rows of each category after the category itself.
     */
    public static List flattenPreferences(PreferenceGroup group) {
        return PreferenceUtils.visibleDescendants(group);
    }
}
