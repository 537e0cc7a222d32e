package unnamed;

import android.graphics.Matrix;

/**
 * An element that takes a transform matrix.
 */
public interface MatrixTransformable {
    void setMatrix(Matrix matrix);
}
