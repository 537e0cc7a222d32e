/*
 * Static forwards to kotlin.text.StringsKt that put the arguments in the callers' order, often
 * with ignoreCase between the text and the other string. Many methods are the same call under
 * different names, so the flag passed decides case, not the name.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * String helpers of the Kotlin standard library (kotlin.text.StringsKt).
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    /**
     * Here ignoreCase sits between text and prefix, unlike Kotlin's own order.
     */
    public static boolean startsWith(String text, boolean ignoreCase, String prefix) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /**
     * This is a case-sensitive check of the first character, and an empty text gives false.
     */
    public static boolean startsWith(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    public static boolean startsWithIgnoreCase(String text, boolean ignoreCase, String prefix) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Whether text holds prefix at startIndex. */
    public static boolean startsWithAt(int startIndex, String text, String prefix, boolean ignoreCase) {
        // Example: startsWithAt(4, "foo:bar", "bar", false) is true because index 4 is where "bar"
        // begins.
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    /**
     * This is the same prefix match at startIndex as startsWithAt, not a general region compare.
     */
    public static boolean regionMatches(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    public static boolean endsWith(String text, boolean ignoreCase, String suffix) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /**
     * Every occurrence is replaced, matching case-sensitively.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /**
     * The count comes first, and Kotlin's repeat throws IllegalArgumentException for a negative n.
     */
    public static String repeat(int n, String text) {
        return StringsKt.repeat(text, n);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The text without leading and trailing c. */
    public static String stripColons(String text, char c) {
        // Any run of c is stripped from both ends: stripColons("::a:b::", ':') gives "a:b".
        return StringsKt.trim(text, new char[]{c});
    }

    /** indexOf from startIndex; the last argument is the Kotlin default mask, unused here. */
    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        // The defaults mask is ignored, so startIndex is always used as passed, and matching is
        // case-sensitive.
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static boolean containsText(CharSequence text, boolean ignoreCase, CharSequence other) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** Null-safe equality of two strings, optionally ignoring case. */
    public static boolean equalsIgnoreCase(String a, boolean ignoreCase, String b) {
        // Example: ("Abc", true, "aBC") is true, while with false it is not.
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean matchesIgnoreCase(String a, boolean ignoreCase, String b) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean stringEquals(String a, boolean ignoreCase, String b) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsText(String a, boolean ignoreCase, String b) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean sameText(String a, boolean ignoreCase, String b) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean textEquals(String a, boolean ignoreCase, String b) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean matches(String a, boolean ignoreCase, String b) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /**
     * This is the same equality call as equalsIgnoreCase and its other twins.
     */
    public static boolean M(String a, boolean ignoreCase, String b) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
