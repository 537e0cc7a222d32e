/*
 * A radialGradient element adding start, end, centre, focus and radius values.
 */
package unnamed;

public final class RadialGradientElement extends GradientElement {
    public FontSizeValue startPoint, endPoint, center, focus, radius;

    @Override
    public final String getElementName() {
        return "radialGradient";
    }
}
