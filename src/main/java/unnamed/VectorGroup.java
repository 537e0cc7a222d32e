/*
 * Vector element named "group" whose setMatrix keeps the given Matrix reference itself, not a
 * copy.
 */
package unnamed;

import android.graphics.Matrix;

public class VectorGroup extends VectorElement implements MatrixTransformable
{

    public Matrix mMatrix;

    @Override
    public final void setMatrix(Matrix matrix)
    {
        this.mMatrix = matrix;
    }


    @Override
    public String getElementName()
    {
        return "group";
    }
}
