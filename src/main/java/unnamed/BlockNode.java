package unnamed;

/** A block of a parsed Markdown document; each kind of block is a subclass. */
public abstract class BlockNode {
}
