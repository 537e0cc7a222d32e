package unnamed;

/**
 * A drawn shape, named by its kind (PolygonShape gives "polygon").
 */
public abstract class Shape {
    public abstract String getShapeName();
}
