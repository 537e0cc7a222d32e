package unnamed;

import java.util.Locale;

/** Kotlin's lowercase(locale) as its callers name it: the text lowercased with the given locale. */
public final class CaseConversion {
    private CaseConversion() {
    }

    public static String lowercase(Locale locale, String text, Locale textLocale) {
        return text.toLowerCase(locale);
    }
}
