package unnamed;

/**
 * An annotation that names its type ("marker" for MarkerAnnotation).
 */
public interface AnnotationMarker {
    String getType();
}
