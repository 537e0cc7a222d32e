package unnamed;

/**
 * The string joins that string templates compile to.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** The parts' string forms, one after another ("null" for a null part). */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends the value and the closing text to a started builder, and returns the whole. */
    public static String concatToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
