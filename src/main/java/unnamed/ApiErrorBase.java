package unnamed;

/**
 * Base of the lines the markdown block parser splits a text into: the line's text and its indent.
 * MarkdownBlockParser names the same base BlockLine, which this extends.
 */
public abstract class ApiErrorBase extends BlockLine {
    public ApiErrorBase(String text, int indent) {
        super(text, indent);
    }
}
