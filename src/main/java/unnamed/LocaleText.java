package unnamed;

import java.util.Locale;

/** Kotlin's String.lowercase(locale) as the callers call it (the locale given before and after the text). */
public final class LocaleText {
    private LocaleText() {
    }

    public static String lowercase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }
}
