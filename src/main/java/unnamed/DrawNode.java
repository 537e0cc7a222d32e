package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One shadow piece of a built shape outline (an edge strip, a corner arc, or a group of them),
 * drawn with the shared shadow paints at the given elevation.
 */
public abstract class DrawNode {
    /** Scratch matrix a node composes its own placement into while drawing. */
    public final Matrix renderMatrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPaints shadowPaints, int elevation, Canvas canvas);
}
