/*
 * Vector group whose SVG element name is "defs".
 */
package unnamed;

public final class DefsGroup extends VectorGroup implements SvgElement {
    @Override // unnamed.SvgElement
    public final String getElementName() {
        return "defs";
    }
}
