/*
 * A node carrying a text string that dispatches itself to the ViewListBinder's visit overload for
 * TextNode.
 */
package unnamed;

public final class TextNode extends NodeSink {
    public String text;

    @Override
    public final void accept(final ViewListBinder visitor) {
        visitor.visit(this);
    }
}
