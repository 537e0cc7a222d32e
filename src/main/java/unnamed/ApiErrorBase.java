package unnamed;

/**
 * Base of the parsed Markdown block lines: the line's text and its indent.
 */
public abstract class ApiErrorBase {
    public final String text;
    public final int indent;

    public ApiErrorBase(String text, int indent) {
        this.text = text;
        this.indent = indent;
    }
}
