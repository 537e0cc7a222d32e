package unnamed;

/**
 * A hard line break inside a paragraph.
 */
public final class LineBreakNode extends Node2 {
    @Override
    public final void accept(ViewListBinder visitor) {
        visitor.visit(this);
    }
}
