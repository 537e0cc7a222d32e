/*
 * A single draw callback that receives a canvas, a paint and a rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface ShapeDrawer {
    public void draw(Canvas canvas, Paint paint, RectF rect);
}
