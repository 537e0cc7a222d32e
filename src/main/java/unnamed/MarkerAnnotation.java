/*
 * Annotation reporting type "marker", with public start, end and two control points, an optional
 * rotation and a visibility flag.
 */
package unnamed;

public final class MarkerAnnotation extends AnnotationBase implements AnnotationMarker {
    public FontSizeValue endPoint;
    public FontSizeValue controlPoint1;
    public FontSizeValue controlPoint2;
    public Float rotation;
    public boolean isVisible;
    public FontSizeValue startPoint;

    public MarkerAnnotation() {}

    @Override
    public String getType() {
        return "marker";
    }
}
