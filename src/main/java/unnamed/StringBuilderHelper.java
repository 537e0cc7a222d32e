package unnamed;

/** A data class's toString end: the last (boolean) value, then the closing text. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String appendBoolean(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }
}
