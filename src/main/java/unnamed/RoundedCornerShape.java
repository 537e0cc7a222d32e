/*
 * Draws a path over the given rectangle whose corners use the stored radii. The path is built
 * fresh on each draw and painted with the given paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RoundedCornerShape implements ShapeDrawer {

    public final float radiusTop;
    public final float radiusBottom;
    public final float radiusSide;

    public final void draw(Canvas canvas, Paint paint, RectF rectF) {
        Path path = new Path();
        Path.Direction direction = Path.Direction.CW;
        float top = this.radiusTop;
        float bottom = this.radiusBottom;
        // Corner radii pairs: top-left, top-right, bottom-right, bottom-left.
        float[] radii = {top, top, bottom, bottom, 0.0f, 0.0f, this.radiusSide, this.radiusSide};
        // In that order, top-left is rounded by radiusTop, top-right by radiusBottom, bottom-right
        // stays square and bottom-left uses radiusSide. Each corner is circular, since its x and y
        // radii match.
        path.addRoundRect(rectF, radii, direction);
        canvas.drawPath(path, paint);
    }


    public RoundedCornerShape(float radiusTop, float radiusBottom, float radiusSide) {
        this.radiusTop = radiusTop;
        this.radiusBottom = radiusBottom;
        this.radiusSide = radiusSide;
    }
}
