package unnamed;

import androidx.preference.Preference;

/**
 * Receives the preference that was clicked.
 */
public interface PreferenceClickListener {
    void onPreferenceClick(Preference preference);
}
