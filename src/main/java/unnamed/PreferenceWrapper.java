package unnamed;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

/**
 * The parent the settings screens add their rows to: a PreferenceScreen (kind 2) or a
 * PreferenceCategory (kind 3), both an AndroidX PreferenceGroup.
 */
public final class PreferenceWrapper {
    public final Object target;
    public final byte kind;

    public PreferenceWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Adds the preference to the group. */
    public void add(Preference preference) {
        addPreference(preference);
    }

    /** PreferenceGroup.addPreference. */
    public void addPreference(Preference preference) {
        ((PreferenceGroup) this.target).addPreference(preference);
    }
}
