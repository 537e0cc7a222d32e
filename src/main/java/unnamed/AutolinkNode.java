package unnamed;

/** A bare URL of a parsed MFM text. */
public final class AutolinkNode implements MathSpec {
    public final String url;

    public AutolinkNode(String url) {
        this.url = url;
    }
}
