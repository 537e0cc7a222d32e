package unnamed;

/** What an inline parser (CharacterParser) read: the node and the cursor position after it. */
public final class ParsedInline {
    public final Node2 node;
    public final IntPair position;

    private ParsedInline(Node2 node, IntPair position) {
        this.node = node;
        this.position = position;
    }

    public static ParsedInline of(Node2 node, IntPair position) {
        return new ParsedInline(node, position);
    }
}
