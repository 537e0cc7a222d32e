/*
 * Path step that appends an elliptical arc in its own coordinate space: transform undoes the
 * caller's matrix on the path, adds an arc inside the stored bounds that starts at startAngle and
 * sweeps sweepAngle degrees, then reapplies the matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathStep extends PathTransform {
    /**
     * Shared by all instances and overwritten on each transform call before use.
     */
    public static final RectF tmpRect;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;

    @Override
    public final void transform(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        tmpRect.set(this.left, this.top, this.right, this.bottom);
        // With forceMoveTo false, the arc is joined to the path's current point by a line.
        path.arcTo(tmpRect, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }

    public ArcPathStep(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static void setStartAngle(ArcPathStep step, float startAngle) {
        step.startAngle = startAngle;
    }

    public static void setSweepAngle(ArcPathStep step, float sweepAngle) {
        step.sweepAngle = sweepAngle;
    }

    static {
        tmpRect = new RectF();
    }
}
