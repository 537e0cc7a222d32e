package unnamed;

import org.commonmark.node.CustomBlock;

/** A tight list item's text: its inline nodes without a paragraph around them (NodeRenderer). */
public final class PlainBlock extends CustomBlock {
}
