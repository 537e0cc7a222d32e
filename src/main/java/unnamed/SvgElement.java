package unnamed;

/**
 * An SVG element, named by its tag.
 */
public interface SvgElement {
    String getElementName();
}
