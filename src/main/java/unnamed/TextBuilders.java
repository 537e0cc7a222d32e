package unnamed;

/** The last step of generated toString code: the last field's value, then the closing text. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendLast(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }
}
