package unnamed;

/**
 * An element of a vector image, named by its tag (VectorGroup gives "group").
 */
public abstract class VectorElement {
    public abstract String getElementName();
}
