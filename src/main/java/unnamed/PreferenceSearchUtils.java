/*
 * Builds a flat search index from a preference tree and normalizes text so that queries and titles
 * can be compared. collectSearchablePreferences walks the tree depth first and records each
 * eligible preference as a SearchablePreference with its parent title. normalizeSearchText gives a
 * form that ignores case, accents and punctuation.
 */
package unnamed;

import kotlin.text.Regex;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

public abstract class PreferenceSearchUtils {
    /**
     * After NFD decomposition, accents are separate nonspacing marks (category Mn), which this
     * pattern removes.
     */
    public static final Regex DIACRITICS_PATTERN = new Regex("\\p{Mn}+");
    /**
     * Matches any run of characters that are neither letters nor digits.
     */
    public static final Regex NON_ALPHANUMERIC_PATTERN = new Regex("[^\\p{L}\\p{N}]+");

    // Adds every visible, selectable preference with a non-blank title below the group,
    // recursing into nested groups, which pass on their title as the parent title.
    public static final void collectSearchablePreferences(ArrayList results, SettingsItem item, PreferenceGroup group, String parent) {
        int i = 0;
        int size = group.getPreferenceCount();
        while (i < size) {
            Preference preference = group.getPreference(i);
            SettingsItem settings = item;
            String currentTitle = parent;
            // An invisible group is skipped together with all its children.
            if (preference.isVisible()) {
                CharSequence titleText = preference.getTitle();
                String title = titleText != null ? titleText.toString() : null;
                if (preference instanceof PreferenceGroup) {
                    PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                    String nextParent = title;
                    // An untitled group passes the enclosing title down; for example, children of
                    // an untitled group inside "Notifications" get "Notifications" as their parent
                    // title.
                    if (nextParent == null || os7.f0(nextParent)) {
                        nextParent = currentTitle;
                    }
                    collectSearchablePreferences(results, settings, preferenceGroup, nextParent);
                } else if (title != null && !os7.f0(title) && preference.isSelectable()) {
                    CharSequence charSequence = preference.getSummary();
                    String summary = charSequence != null ? charSequence.toString() : null;
                    String preferenceKey = preference.getKey();
                    // Preferences without a key use their title as the key.
                    if (preferenceKey == null) {
                        preferenceKey = title;
                    }
                    results.add(new SearchablePreference(settings, title, summary, currentTitle, preferenceKey));
                }
            }
            i++;
            item = settings;
        }
    }

    // Lowercases, strips diacritics and collapses non-alphanumeric runs into single spaces.
    public static String normalizeSearchText(String text) {
        // Lowercasing with Locale.ROOT keeps results independent of the device language. NFD then
        // splits accented letters, so "é" becomes "e" plus a combining mark.
        String replace = Normalizer.normalize(LocaleText.lowercase(Locale.ROOT, text, Locale.ROOT), Normalizer.Form.NFD);

        String replaceAll = DIACRITICS_PATTERN.replace(replace, "");
        // For example, "Café-Notifications!" becomes "cafe notifications " before os7.C0 is
        // applied.
        return os7.C0(NON_ALPHANUMERIC_PATTERN.replace(replaceAll, " ")).toString();
    }
}
