/*
 * A draw node that holds a list of child nodes and its own fixed matrix, and draws the children in
 * list order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class DrawNodeGroup extends DrawNode {

    /**
     * Each element is cast to DrawNode when drawn, so every entry must be one.
     */
    public final ArrayList children;
    public final Matrix matrix;

    public DrawNodeGroup(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.matrix = matrix;
    }

    // Draws every child with this group's matrix instead of the one passed in.
    @Override
    public final void draw(Matrix matrix, ShadowPaints shadowPaints, int i, Canvas canvas) {
        ArrayList children = this.children;
        int size = children.size();
        int index = 0;
        while (index < size) {
            Object child = children.get(index);
            index++;
            ((DrawNode) child).draw(this.matrix, shadowPaints, i, canvas);
        }
    }

}
