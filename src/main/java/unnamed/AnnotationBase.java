package unnamed;

/**
 * Base of the drawn annotations (MarkerAnnotation).
 */
public abstract class AnnotationBase {
}
