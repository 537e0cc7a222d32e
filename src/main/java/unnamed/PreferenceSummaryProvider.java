package unnamed;

import androidx.preference.Preference;

/**
 * Interface definition for a summary provider used to provide a summary for a preference.
 */
public interface PreferenceSummaryProvider {

    /**
     * Provide a summary for this preference.
     *
     * @param preference The preference set to provide a summary for.
     * @return The summary text for the given preference.
     */
    CharSequence provideSummary(Preference preference);
}
