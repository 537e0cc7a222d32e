package unnamed;

/** The appends of the data classes' toString methods. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends first, the text after it, second and the text after that. */
    public static void appendAll(StringBuilder builder, Object first, String afterFirst, Object second, String afterSecond) {
        builder.append(first);
        builder.append(afterFirst);
        builder.append(second);
        builder.append(afterSecond);
    }

    /** Appends the value and the closing text, and returns the built string. */
    public static String appendAndFinish(StringBuilder builder, long value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
