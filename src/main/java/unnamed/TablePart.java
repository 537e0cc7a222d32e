package unnamed;

import org.commonmark.node.CustomBlock;

/** A row of a TableBlock, or a cell of a row. */
public final class TablePart extends CustomBlock {
}
