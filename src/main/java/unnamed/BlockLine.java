package unnamed;

/**
 * A line of a text as the markdown block parser splits it: the line's text and its indent. The
 * line kinds extend it through ApiErrorBase.
 */
public abstract class BlockLine {
    public final String text;
    public final int indent;

    public BlockLine(String text, int indent) {
        this.text = text;
        this.indent = indent;
    }
}
