package unnamed;

/**
 * A word of a line (DispatchFunction kind 20 makes one of a line's first word).
 */
public final class TextToken {
    public final String text;

    public TextToken(String text, Object unused, int defaults) {
        text.getClass();
        this.text = text;
    }

    @Override
    public String toString() {
        return "TextToken(text=" + this.text + ")";
    }
}
