package unnamed;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import java.util.List;

/**
 * Preference helpers: the visible rows under a group, and the name of the default preferences file.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /**
     * The group's visible children in order, each followed by the visible descendants of a nested
     * group that is not a screen of its own.
     */
    public static List visibleDescendants(PreferenceGroup group) {
        List results = CollectionBuilders.createBuffer();
        int size = group.getPreferenceCount();
        for (int i = 0; i < size; i++) {
            Preference child = group.getPreference(i);
            if (!child.isVisible())
                continue;
            results.add(child);
            if (child instanceof PreferenceGroup && !(child instanceof PreferenceScreen))
                results.addAll(visibleDescendants((PreferenceGroup) child));
        }
        return CollectionBuilders.build(results);
    }

    /** The file androidx.preference's PreferenceManager keeps the default preferences in. */
    public static String getDefaultPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return getDefaultPreferencesName(context);
    }
}
