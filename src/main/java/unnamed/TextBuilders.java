package unnamed;

/** The last step of generated toString code: the last field's value, then the closing text. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        return Strings.finish(builder, value, end);
    }

    public static String appendLast(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }
}
