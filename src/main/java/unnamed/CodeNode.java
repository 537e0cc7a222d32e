package unnamed;

/** Inline code of a parsed MFM text. */
public final class CodeNode implements MathSpec {
    public final String text;

    public CodeNode(String text) {
        this.text = text;
    }
}
