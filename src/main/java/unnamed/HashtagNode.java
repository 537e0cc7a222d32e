package unnamed;

/** A hashtag of a parsed MFM text, without its #. */
public final class HashtagNode implements MathSpec {
    public final String tag;

    public HashtagNode(String tag) {
        this.tag = tag;
    }
}
