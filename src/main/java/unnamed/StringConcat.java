/*
 * Static joins that start from String.valueOf of the first part, so a null first part reads "null"
 * instead of failing, and then concatenate the rest. builderOf and appendFields instead leave an
 * open StringBuilder.
 */
package unnamed;

/**
 * String concatenation steps of compiled string templates and toString methods.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /**
     * This gives the same result as the three-part concat.
     */
    public static String concatAll(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** The message followed by the number. */
    public static String concatInt(int value, String message) {
        // The message comes first in the result although it is the second argument: concatInt(5,
        // "count=") gives "count=5".
        return message + value;
    }

    public static String of(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    public static String concatFive(Object a, Object b, Object c, Object d, Object e) {
        // The methods of, concatFive and join build the same string.
        return String.valueOf(a) + b + c + d + e;
    }

    public static String join(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    /**
     * The builder is returned open, so the caller can append more parts.
     */
    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a).append(b).append(c).append(d).append(e);
        return builder;
    }

    public static void appendFields(StringBuilder builder, Object a, Object b, Object c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
