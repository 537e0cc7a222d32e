package unnamed;

/**
 * A node of a parsed SVG document: an element or a run of text between elements.
 */
public abstract class Visitor {
}
