/*
 * Shape subtype identified only by its shape name, "polygon".
 */
package unnamed;

public final class PolygonShape extends Shape {

    @Override // unnamed.Shape
    public final String getShapeName() {
        return "polygon";
    }
}
