/*
 * Static steps in three groups: concatenations starting from String.valueOf of the first part,
 * StringBuilder appends that return either the builder or its finished string, and hash steps of
 * the form (hash + value.hashCode()) * multiplier. Alongside them are forwards to Kotlin's trim,
 * isBlank, contains and substring functions.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * String building and hashing steps of generated data-class code, and Kotlin's substring helpers.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /**
     * A null first part reads "null" instead of throwing.
     */
    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String concat2(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concat4(Object a, Object b, Object c, Object d) {
        return String.valueOf(a) + b + c + d;
    }

    public static String plus(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    /**
     * The builder is returned open for further appends.
     */
    public static StringBuilder startBuilder(Object a, Object b, Object c, Object d, Object e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a).append(b).append(c).append(d).append(e);
        return builder;
    }

    public static void appendAll(StringBuilder builder, Object a, Object b, Object c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /**
     * The long is appended as its decimal digits between a and b.
     */
    public static void appendLong(StringBuilder builder, String a, long value, String b) {
        builder.append(a).append(value).append(b);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** One hashCode step: (hash + value's hash) * multiplier. */
    public static int hashString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int addStringHash(int hash, int multiplier, String value) {
        // This is the same step as hashString: hash 0, multiplier 31 and "a" (hash 97) give 3007.
        // A null value throws NullPointerException.
        return (hash + value.hashCode()) * multiplier;
    }

    public static int hashStep(int hash, int multiplier, Object value) {
        // This works for any object, and a null value throws NullPointerException.
        return (hash + value.hashCode()) * multiplier;
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * The match is case-sensitive.
     */
    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static String substringBefore(String text, char delimiter) {
        // Passing text as the missing value yields the whole text when the delimiter is absent:
        // "a.b" with '.' gives "a", and "ab" gives "ab".
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String substringAfter(String text, char delimiter, String missing) {
        // The caller supplies the value used when the delimiter is absent; "a.b.c" with '.' gives
        // "b.c".
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    public static String substringAfterLast(String text, char delimiter, String missing) {
        // This splits at the last delimiter instead, so "a.b.c" with '.' gives "c".
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }
}
