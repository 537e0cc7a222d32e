/*
 * Holds an app's preferred locales as an ordered list and converts it to and from a
 * comma-separated string of language tags. A null or empty string maps to the shared EMPTY
 * instance, and the other methods read through the wrapper's inner LocaleList.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocaleList {
    public static final AppLocaleList EMPTY = new AppLocaleList(new LocaleListWrapper(new LocaleList(new Locale[0])));
    public final LocaleListWrapper localeList;

    public AppLocaleList(LocaleListWrapper localeListCompat) {
        this.localeList = localeListCompat;
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so "en,fr," yields three tags and the
     * last one parses to an empty locale; LocaleList rejects repeated locales, so "en,en" throws.
     */
    public static AppLocaleList fromLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        } else {
            String[] languageTagsArray = str.split(",", -1);
            Locale[] localeArray = new Locale[languageTagsArray.length];
            for (int i = 0; i < languageTagsArray.length; i++) {
                localeArray[i] = Locale.forLanguageTag(languageTagsArray[i]);
            }
            return new AppLocaleList(new LocaleListWrapper(new LocaleList(localeArray)));
        }
    }

    public final boolean isEmpty() {
        return localeList.localeList.isEmpty();
    }

    public final String toLanguageTags() {
        return localeList.localeList.toLanguageTags();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AppLocaleList) {
            return localeList.equals(((AppLocaleList) obj).localeList);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only the inner LocaleList, which matches the equality test delegated to the
        // wrapper whenever the wrapper compares by that list.
        return localeList.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.localeList.toString();
    }
}
