package unnamed;

/** A search line of a parsed MFM text ("query Search"): the query and the whole line. */
public final class HeadingNode implements MathSpec {
    public final String query;
    public final String text;

    public HeadingNode(String query, String text) {
        this.query = query;
        this.text = text;
    }
}
