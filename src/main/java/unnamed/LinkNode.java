package unnamed;

/** A link block of a parsed Markdown document: where it points and its text. */
public final class LinkNode extends BlockNode {
    public final String destination;
    public final String text;

    public LinkNode(String destination, String text) {
        this.destination = destination;
        this.text = text;
    }
}
