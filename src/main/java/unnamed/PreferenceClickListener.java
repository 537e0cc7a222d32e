package unnamed;

import androidx.preference.Preference;

/**
 * Receives the preference that was clicked: androidx.preference's click listener (true: the click
 * was handled).
 */
public interface PreferenceClickListener extends Preference.OnPreferenceClickListener {
    boolean onPreferenceClick(Preference preference);
}
