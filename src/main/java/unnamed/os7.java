/*
 * Static wrappers over kotlin.text's StringsKt, each forwarding to one function. Every search
 * passes ignoreCase false, except T, whose caller chooses. Some methods take a defaults bit mask:
 * a set bit drops the caller's argument for that position and uses the parameter's default
 * instead.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** Kotlin's kotlin.text string functions as the code here calls them. */
public final class os7 {
    /**
     * No instances; only the static methods are used.
     */
    private os7() {
    }

    /** isBlank. */
    public static boolean f0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim. */
    public static CharSequence C0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** trim(chars). */
    public static String D0(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    /** removePrefix. */
    public static String l0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** removeSuffix. */
    public static String m0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** substringBefore. */
    public static String y0(String text, char delimiter) {
        // The text itself is the missing-delimiter value: "a.b" with '.' gives "a", and "ab" gives
        // "ab".
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringAfter. */
    public static String u0(String text, char delimiter, String missingDelimiterValue) {
        // The caller supplies what comes back when the delimiter is absent.
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** contains(char). */
    public static boolean U(CharSequence text, char c) {
        // Case-sensitive; no ignoreCase parameter is offered.
        return StringsKt.contains(text, c, false);
    }

    /** contains(other, ignoreCase). */
    public static boolean T(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** split(chars) with the default ignoreCase and limit. */
    public static List<String> q0(CharSequence text, char[] delimiters, int limit, int defaults) {
        // Bit 4 of defaults replaces limit with 0, meaning no limit: defaults 4 with limit 7
        // splits fully.
        return StringsKt.split(text, delimiters, false, (defaults & 4) != 0 ? 0 : limit);
    }

    /** split(strings). */
    public static List<String> r0(CharSequence text, String[] delimiters) {
        // No limit, case-sensitive.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** indexOf(char, startIndex). */
    public static int c0(CharSequence text, char c, int startIndex, int defaults) {
        // Bit 2 of defaults starts the search at index 0 instead of startIndex.
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    /** lastIndexOf(char, startIndex). */
    public static int h0(CharSequence text, char c, int startIndex, int defaults) {
        // Bit 2 searches back from the last index: "a/b/c" with '/' gives 3.
        return StringsKt.lastIndexOf(text, c, (defaults & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    /** trimEnd(chars). */
    public static String F0(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /** drop. */
    public static String V(int n, String text) {
        // The count comes first; a negative n makes Kotlin's drop throw IllegalArgumentException.
        return StringsKt.drop(text, n);
    }

    /** getOrNull. */
    public static Character a0(int index, CharSequence text) {
        // Gives null instead of throwing for an index outside the text.
        return StringsKt.getOrNull(text, index);
    }

    /** startsWith(prefix). */
    public static boolean s0(CharSequence text, CharSequence prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /** startsWith(char). */
    public static boolean t0(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    /** padStart with '0'. */
    public static String j0(int length, String text) {
        // Pads on the left with '0' up to length: "7" with length 2 gives "07", and text already
        // that long is returned unchanged.
        return StringsKt.padStart(text, length, '0');
    }
}
