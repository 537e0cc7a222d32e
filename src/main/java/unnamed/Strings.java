/*
 * Supplies the static steps that data-class toString and hashCode methods call, kept in one place.
 * A string is built in three stages: a builder is begun from five parts or from prefix, number and
 * suffix, more parts are appended, and finish adds the last two parts and returns the text. Most
 * methods are aliases that forward to start, appendParts, finish or concat, so aliases of one
 * target behave identically. Hash steps hold no state: the caller threads its running result
 * through each call and uses the last return value.
 */
package unnamed;

/**
 * The shared steps of data-class toString and hashCode: builders started from parts, parts appended,
 * parts joined, and hash steps ((result + value.hashCode()) * factor; the seeded ones take the value first).
 */
public final class Strings {
    /** Calls function with value (a check such as CacheRepository's accountProvider) and gives its result. */
    public static Object invokeWith(long value, kotlin.jvm.functions.Function1 function) {
        // Passing the long to invoke(Object) boxes it, so the function receives a Long.
        return function.invoke(value);
    }

    /**
     * A private constructor means no instances exist; every member is static.
     */
    private Strings() {
    }

    // A builder started with five parts.

    public static StringBuilder startBuilder(Object first, Object second, Object third, Object fourth, Object fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder startFields(Object first, Object second, Object third, Object fourth, Object fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder builderOf(Object first, Object second, Object third, Object fourth, Object fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder start(Object first, Object second, Object third, Object fourth, Object fifth) {
        // String.valueOf turns a null first part into "null", whereas new StringBuilder((String)
        // null) would throw; later appends of a null Object also write "null".
        StringBuilder builder = new StringBuilder(String.valueOf(first));
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** A builder started with the prefix and the number, then the suffix. */
    public static StringBuilder builderWithLong(long value, String prefix, String suffix) {
        // Unlike start, the prefix is not passed through String.valueOf, so a null prefix throws
        // NullPointerException here.
        StringBuilder builder = new StringBuilder(prefix);
        // append(long) writes decimal digits without boxing, e.g. value 42, prefix "id=", suffix
        // ", " gives "id=42, ".
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    // Parts appended to a builder.

    public static void appendFields(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        appendParts(builder, first, second, third, fourth);
    }

    public static void appendAll(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        appendParts(builder, first, second, third, fourth);
    }

    public static void appendPair(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        appendParts(builder, first, second, third, fourth);
    }

    public static void appendStrings(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        appendParts(builder, first, second, third, fourth);
    }

    public static void appendParts(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        // Parts are appended strictly in argument order, so callers alternate a field's label and
        // its value; each value goes through its toString, and a null writes "null".
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void appendParts(StringBuilder builder, Object first, Object second, Object third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static void appendLongField(StringBuilder builder, Object first, long value, Object second) {
        builder.append(first);
        // The number stays a primitive long, so nothing is boxed for this field.
        builder.append(value);
        builder.append(second);
    }

    // The last parts appended and the string built.

    public static String finish(StringBuilder builder, Object value, Object suffix) {
        // Finish is the final step: it appends the value and its closing text, then copies the
        // builder's whole contents into the returned String.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishFields(StringBuilder builder, Object value, Object suffix) {
        return finish(builder, value, suffix);
    }

    public static String appendEnclosed(StringBuilder builder, Object value, Object suffix) {
        return finish(builder, value, suffix);
    }

    // Parts joined in order.

    public static String concat(Object... parts) {
        // With no parts the loop does nothing and the result is "".
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat3(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String concat5(Object first, Object second, Object third, Object fourth, Object fifth) {
        return concat(first, second, third, fourth, fifth);
    }

    public static String concatFive(Object first, Object second, Object third, Object fourth, Object fifth) {
        return concat(first, second, third, fourth, fifth);
    }

    public static String joinFive(Object first, Object second, Object third, Object fourth, Object fifth) {
        return concat(first, second, third, fourth, fifth);
    }

    public static String formatFields(Object first, Object second, Object third, Object fourth, Object fifth) {
        return concat(first, second, third, fourth, fifth);
    }

    public static String join(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String surround(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    /** The prefix, the number, the suffix. */
    public static String concatLong(long value, String prefix, String suffix) {
        // String concatenation writes a null prefix or suffix as "null" rather than throwing.
        return prefix + value + suffix;
    }

    // Hash steps (a boxed primitive hashes as the primitive does).

    public static int mixHash(int result, int factor, Object value) {
        // Int arithmetic wraps silently on overflow; e.g. result 0, factor 31, value "a" (hash 97)
        // gives 97 * 31 = 3007. A null value throws NullPointerException.
        return (result + value.hashCode()) * factor;
    }

    public static int hashCombine(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int addHash(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    /**
     * Addition commutes, so this value-first overload returns the same number as the result-first
     * addHash given the same three values.
     */
    public static int addHash(Object value, int result, int factor) {
        return (value.hashCode() + result) * factor;
    }

    public static int hashWith(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int appendHash(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int hashAdd(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int hashString(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int hashWithSeed(Object value, int result, int factor) {
        // Same arithmetic as mixHash, with only the parameter order differing.
        return (value.hashCode() + result) * factor;
    }

    /**
     * Appends a "?" placeholder for each of the items (a Collection), separated by ", ", then
     * close, and gives the statement (ChunkedListItemQuery's IN clause).
     */
    public static String buildInClause(String close, StringBuilder sb, Object items) {
        // Only the size is read, never the elements; a non-Collection argument throws
        // ClassCastException.
        int count = ((java.util.Collection) items).size();
        for (int i = 0; i < count; i++) {
            // The separator goes before every placeholder except the first, so no comma trails;
            // e.g. 3 items with sb holding "IN (" and close ")" give "IN (?, ?, ?)".
            if (i > 0) {
                sb.append(", ");
            }
            sb.append('?');
        }
        // With zero items only close is appended, and the returned string includes whatever the
        // caller had already put in sb.
        return sb.append(close).toString();
    }
}
