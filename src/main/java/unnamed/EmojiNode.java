package unnamed;

/** A custom emoji of a parsed MFM text, by its shortcode name without colons. */
public final class EmojiNode implements MathSpec {
    public final String name;

    public EmojiNode(String name) {
        this.name = name;
    }
}
