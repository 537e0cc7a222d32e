package unnamed;

/**
 * A node holding a primary and a secondary text, where only the primary text becomes a literal
 * child.
 */
public final class TextPairItem extends CompositeNode {
    public final String primaryText;
    public final String secondaryText;

    public TextPairItem(String str, String str2) {
        this.primaryText = str;
        this.secondaryText = str2;
        add(new LiteralExpression(str));
    }
}
