package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.text.StringsKt;

/**
 * Kotlin's text functions (kotlin.text) under the holder name their callers use. Where a caller
 * passes a defaults mask, the argument whose bit is set is left at Kotlin's default.
 */
public final class StringUtils2 {
    // Kotlin text functions under the names more callers use.

    public static List lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    public static List splitLines(CharSequence text) {
        return StringsKt.lines(text);
    }

    public static char lastChar(CharSequence text) {
        return StringsKt.last(text);
    }

    public static String dropFirstChars(int count, String text) {
        return StringsKt.drop(text, count);
    }

    public static String dropLast(int count, String text) {
        return StringsKt.dropLast(text, count);
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static int lastIndex(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    private StringUtils2() {
    }

    /** lastIndexOf(char); bit 2 of the mask leaves startIndex at the last index, ignoreCase is false. */
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, c, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    /** take: the first n characters. */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** trimStart of the given characters. */
    public static String trimStart(String text, char[] chars) {
        return StringsKt.trimStart(text, chars);
    }

    /** removeSurrounding of a one-char delimiter: drops it from both ends only when it is at both. */
    public static String removeSurrounding(String text, char delimiter) {
        return StringsKt.removeSurrounding(text, String.valueOf(delimiter));
    }

    /** trimEnd of the given character. */
    public static String trimEnd(String text, char c) {
        return StringsKt.trimEnd(text, c);
    }

    /** trimEnd of whitespace. */
    public static String trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text).toString();
    }

    /** isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The character at index, or null past the text's end. */
    public static Character charAtOrNull(int index, CharSequence text) {
        return index >= 0 && index < text.length() ? text.charAt(index) : null;
    }

    /** Whether the text holds anything but whitespace. */
    public static boolean hasContent(CharSequence text) {
        return !StringsKt.isBlank(text);
    }

    /** trim (whitespace at both ends). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** trim of a domain as typed (the federation rows' wildcard check). */
    public static CharSequence trimDomain(CharSequence text) {
        return trim(text);
    }

    /** trim of whitespace at both ends. */
    public static CharSequence trimWhitespace(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** removeSuffix of one character: drops it once if the text ends with it. */
    public static String removeTrailingChar(String text, char c) {
        return StringsKt.removeSuffix(text, String.valueOf(c));
    }

    /** contains(char). */
    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** contains(other, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** contains(char). */
    public static boolean endsWithChar(String text, char c) {
        return StringsKt.endsWith(text, c, false);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /**
     * substringAfter(delimiter, missingDelimiterValue): the text after the first delimiter, or
     * the given value when there is none (Kotlin has no replace of a character by a string).
     */
    /** [text] with every [oldValue] replaced by [newValue] (Kotlin's String.replace). */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static String replaceChar(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** Kotlin's split(vararg delimiters) with its defaults (case-sensitive, no limit). */
    public static java.util.List<String> splitChars(CharSequence text, char[] delimiters, int limit, int defaults) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    /** The text without the given character at either end. */
    public static String stripChar(String text, char c) {
        return StringsKt.trim(text, new char[]{c});
    }

    public static java.util.Set<Character> toCharSet(CharSequence text) {
        return StringsKt.toSet(text);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** substringBefore(delimiter): the whole string when the delimiter is absent. */
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringAfter(delimiter, missingDelimiterValue). */
    public static String substringAfter(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** substringAfterLast(delimiter, missingDelimiterValue). */
    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** substringAfter(delimiter): the whole string when the delimiter is absent. */
    public static String substringAfter(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    /** String.removePrefix. */
    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** CharSequence.removePrefix. */
    public static CharSequence removePrefix(CharSequence text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** indexOf(string, startIndex, ignoreCase); mask bit 1 leaves startIndex at 0, bit 2 ignoreCase at false. */
    public static int indexOfString(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        return indexOf(text, string, startIndex, ignoreCase, defaults);
    }

    /** CharSequence.indexOfAny(chars, startIndex, ignoreCase). */
    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** CharSequence.regionMatches: length characters of text from offset against other from otherOffset. */
    public static boolean regionMatchesAt(CharSequence text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, offset, other, otherOffset, length, ignoreCase);
    }

    /** indexOf(string, startIndex, ignoreCase); mask bit 1 leaves startIndex at 0, bit 2 ignoreCase at false. */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, string, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) == 0 && ignoreCase);
    }

    /** indexOf(char, startIndex); mask bit 1 leaves startIndex at 0 (ignoreCase stays false). */
    public static int indexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        return indexOf(text, c, startIndex, defaults);
    }

    /** indexOf(char, startIndex); mask bit 1 leaves startIndex at 0 (ignoreCase stays false). */
    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    /** split(delimiters) with ignoreCase false and no limit. */
    public static List split(CharSequence text, char[] delimiters, int unused, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** split(delimiters) on strings, with ignoreCase false and no limit. */
    public static List split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** startsWith(char) with ignoreCase false. */
    public static boolean startsWith(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    /** endsWith(char) with ignoreCase false. */
    public static boolean endsWith(CharSequence text, char c) {
        return StringsKt.endsWith(text, c, false);
    }

    /** The part before the first delimiter (substringBefore): the whole string when it is absent. */
    public static String sliceAt(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** startsWith(char) with ignoreCase false. */
    public static boolean startsWithChar(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    /** The split limit check of kotlin.text: a negative limit fails. */
    public static void checkLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** lastIndexOf(char); bit 2 of the mask leaves startIndex at the last index, ignoreCase is false. */
    public static int lastIndexOfChar(CharSequence text, char c, int startIndex, int mask) {
        return lastIndexOf(text, c, startIndex, mask);
    }

    /** toSet: the distinct characters in order of first appearance. */
    public static Set<Character> distinctChars(CharSequence text) {
        return StringsKt.toSet(text);
    }

    /** toBooleanStrictOrNull: "true" and "false" only, anything else null. */
    public static Boolean toBooleanOrNull(String text) {
        return StringsKt.toBooleanStrictOrNull(text);
    }

    /** trim of the given character at both ends (the emoji screens' shortcode, ":name:" as "name"). */
    public static String trimChar(String text, char c) {
        return StringsKt.trim(text, new char[]{c});
    }
}
