/*
 * Static StringBuilder steps in two kinds: builderOf, of, withLong and trim return a builder that
 * is left open for more appends, while appendAndBuild, finish and appendLast append the last parts
 * and return the finished string. Several methods are identical under a second name.
 */
package unnamed;

/**
 * StringBuilder steps of generated toString methods and string templates.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * Each part goes through StringBuilder.append(Object), so a null part becomes "null".
     */
    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a).append(b).append(c).append(d).append(e);
        return builder;
    }

    /**
     * This gives the same result as builderOf.
     */
    public static StringBuilder of(Object a, Object b, Object c, Object d, Object e) {
        return builderOf(a, b, c, d, e);
    }

    /** A builder holding prefix, value, middle and second (a Long first field of a toString). */
    public static StringBuilder withLong(long value, String prefix, String middle, Object second) {
        // The prefix seeds the builder, and StringBuilder's String constructor throws
        // NullPointerException on a null prefix. Example: withLong(7, "Item(id=", ", name=", "x")
        // holds "Item(id=7, name=x".
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value).append(middle).append(second);
        return builder;
    }

    /**
     * This only delegates to withLong and removes no characters.
     */
    public static StringBuilder trim(long value, String prefix, String middle, Object second) {
        return withLong(value, prefix, middle, second);
    }

    /** "prefix" + value + "suffix" */
    public static String surround(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static void appendAll(StringBuilder builder, Object a, Object b, Object c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /**
     * The booleans are appended as "true" or "false".
     */
    public static void appendBooleans(StringBuilder builder, boolean a, String b, boolean c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
        return builder.toString();
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String finish(String end, StringBuilder builder, Object value) {
        // The end text is the first argument but is appended last; finish(")", a builder holding
        // "A(x=", 3) returns "A(x=3)".
        builder.append(value).append(end);
        return builder.toString();
    }

    /**
     * This gives the same result as finish.
     */
    public static String appendLast(String end, StringBuilder builder, Object value) {
        builder.append(value).append(end);
        return builder.toString();
    }
}
