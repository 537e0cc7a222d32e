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
}
