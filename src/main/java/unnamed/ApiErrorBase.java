package unnamed;

/**
 * Base of the lines the markdown block parser splits a text into: the line's text and its indent.
 * MarkdownBlockParser names the same base BlockLine.
 */
public abstract class ApiErrorBase {
    public final String text;
    public final int indent;

    public ApiErrorBase(String text, int indent) {
        this.text = text;
        this.indent = indent;
    }
}
