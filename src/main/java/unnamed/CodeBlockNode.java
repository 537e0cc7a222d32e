package unnamed;

/** A fenced code block of a parsed MFM text: the code and its language, null when none is given. */
public final class CodeBlockNode implements MathSpec {
    public final String text;
    public final String language;

    public CodeBlockNode(String text, String language) {
        this.text = text;
        this.language = language;
    }
}
