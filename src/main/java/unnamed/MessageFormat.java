package unnamed;

import java.util.Locale;

/**
 * Steps of generated hashCode and toString code: each hash step adds a field's hash to the running
 * value and multiplies by the factor; each text step appends a number to a prefix.
 */
public final class MessageFormat {
    private MessageFormat() {
    }

    public static int combineHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int hashInt(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int hashObject(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }

    public static String formatInt(int value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** Lower case in the given locale (the second locale is the same one). */
    public static String normalize(Locale locale, String value, Locale unused) {
        return value.toLowerCase(locale);
    }
}
