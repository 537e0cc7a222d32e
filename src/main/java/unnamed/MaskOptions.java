/*
 * A VectorElement named "mask" with nullable enabled and visible flags and two FontSizeValue
 * parts.
 */
package unnamed;

public final class MaskOptions extends VectorElement implements HiddenElement {
    public Boolean enabled;
    public FontSizeValue firstPart;
    public FontSizeValue secondPart;
    public Boolean visible;

    @Override
    public final String getElementName() {
        return "mask";
    }
}
