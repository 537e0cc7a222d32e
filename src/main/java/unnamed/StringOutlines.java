package unnamed;

import java.util.Locale;

/** String joins that the compiler outlined from the code here. */
public final class StringOutlines {
    private StringOutlines() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The prefix followed by the number, as in "csd-0". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    /** The text lower-cased in the given locale. */
    public static String lowercase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }
}
