/*
 * A path step that draws a line to (endX, endY), taken in the coordinates the path had before
 * matrix was applied.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineEndpointTransform extends PathTransform {
    public float endX;
    public float endY;

    public static void setEndX(LineEndpointTransform transform, float value) {
        transform.endX = value;
    }

    public static void setEndY(LineEndpointTransform transform, float value) {
        transform.endY = value;
    }

    @Override
    public final void transform(Matrix matrix, Path path) {
        // The inherited matrix is reused as scratch for the inverse. The path is mapped back, the
        // line is added, and the path is mapped forward again, so the end point is placed before
        // matrix applies.
        var tempMatrix = this.matrix;
        matrix.invert(tempMatrix);
        path.transform(tempMatrix);
        path.lineTo(this.endX, this.endY);
        path.transform(matrix);
    }
}
