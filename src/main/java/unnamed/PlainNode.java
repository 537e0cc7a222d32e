package unnamed;

/** Text of a parsed MFM text that is shown as it is, unparsed (the <plain> tag). */
public final class PlainNode implements MathSpec {
    public final String text;

    public PlainNode(String text) {
        this.text = text;
    }
}
