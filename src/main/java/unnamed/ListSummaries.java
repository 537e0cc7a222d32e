package unnamed;

import android.text.TextUtils;

import androidx.preference.ListPreference;

/** Summaries of the settings pages' list rows. */
public abstract class ListSummaries {
    /**
     * The row shows the chosen entry, then the fixed summary on a second line (either alone when
     * the other is null). TaggedCallback's kind 19, written out here.
     */
    public static void setSummary(ListPreference row, String summary) {
        row.setSummaryProvider(preference -> {
            CharSequence entry = ((ListPreference) preference).getEntry();
            if (summary == null || entry == null) {
                return entry == null ? summary : entry;
            }
            return TextUtils.concat(entry, "\n", summary);
        });
    }
}
