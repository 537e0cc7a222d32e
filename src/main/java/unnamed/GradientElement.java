package unnamed;

/**
 * An SVG gradient element, named by its tag (RadialGradientElement gives "radialGradient").
 */
public abstract class GradientElement {
    public abstract String getElementName();
}
