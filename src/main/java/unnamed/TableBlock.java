package unnamed;

import org.commonmark.node.CustomBlock;

/** A table of a post (NodeRenderer): its rows (TablePart) of cells, the first row its header when [enabled]. */
public final class TableBlock extends CustomBlock {
    public final boolean enabled;

    public TableBlock(boolean enabled) {
        this.enabled = enabled;
    }
}
