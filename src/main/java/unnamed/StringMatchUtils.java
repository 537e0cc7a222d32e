package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's startsWith, endsWith and equals with ignoreCase. */
public final class StringMatchUtils {
    private StringMatchUtils() {
    }

    /** startsWith(prefix, ignoreCase). */
    public static boolean S(String text, boolean ignoreCase, String prefix) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** startsWith(prefix, startIndex, ignoreCase). */
    public static boolean R(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    /** endsWith(suffix, ignoreCase). */
    public static boolean L(String text, boolean ignoreCase, String suffix) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** replace(oldValue, newValue), every occurrence, case kept. */
    public static String P(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** equals(other, ignoreCase). */
    public static boolean M(String text, boolean ignoreCase, String other) {
        return StringsKt.equals(text, other, ignoreCase);
    }
}
