/*
 * Base for drawing a progress indicator from the spec held in host; subclasses supply drawing of
 * the items and the indicator, and the reset. It offers a shared path with a measure over it, a
 * second path and a matrix for transformed copies, plus defaults of no layer drawing and no
 * current position.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public abstract class IndicatorRenderer {
   public final Path path = new Path();
   public final Path transformedPath = new Path();
   public final PathMeasure pathMeasure = new PathMeasure(this.path, false);
   public final BaseProgressIndicatorSpec host;
   public final Matrix matrix;

   public IndicatorRenderer(BaseProgressIndicatorSpec host) {
      this.host = host;
      this.matrix = new Matrix();
   }

   /**
    * Reads values as an x,y pair (index 0, then 1) and returns its angle from the positive x axis
    * in degrees, from -180 to 180; the pair (0, 1) gives 90.
    */
   public static float computeAngle(float[] values) {
      return (float)Math.toDegrees(Math.atan2((double)values[1], (double)values[0]));
   }

   public abstract void drawIndicator(Canvas canvas, Paint paint, float start, float end, int color, int startGap, int endGap);

   public abstract void drawItem(Canvas canvas, Rect bounds, float progress, boolean showing, boolean hiding);

   public abstract void drawItems(Canvas canvas, Paint paint, IndicatorState state, int alpha);

   public void drawLayer(Canvas canvas, Paint paint, int i, int i2) {
   }

   /**
    * Defaults to -1 unless a subclass overrides it.
    */
   public int getCurrentPosition() {
      return -1;
   }

   /**
    * Size plus padding on both sides: size 40 and padding 4 give 48. The host must be an
    * CircularProgressIndicatorSpec.
    */
   public int getTotalSize() {
      BaseProgressIndicatorSpec host = this.host;
      return ((CircularProgressIndicatorSpec)host).indicatorSize + ((CircularProgressIndicatorSpec)host).indicatorInset * 2;
   }

   public abstract void reset();
}
