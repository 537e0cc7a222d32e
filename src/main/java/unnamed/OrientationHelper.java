/*
 * Measures child views and the layout along one axis of a RecyclerView layout manager. Orientation
 * 0 uses the horizontal axis (left, right, width), and any other value uses the vertical axis
 * (top, bottom, height). Each method switches on that byte and reads the layout manager's
 * decorated bounds, margins or padding for the chosen axis.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class OrientationHelper {
    public final byte orientation;
    public final RecyclerView.LayoutManager layoutManager;

    public OrientationHelper(RecyclerView.LayoutManager layoutManager, byte orientation) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    /**
     * End edge with decorations plus the end margin: a decorated right of 200 and a right margin
     * of 8 give 208. Children must carry RecyclerView.LayoutParams, or the cast throws
     * ClassCastException.
     */
    public final int getDecoratedEndWithMargin(View child) {
        int decorated;
        int margin;
        switch(this.orientation) {
            case 0:{
                ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                decorated = this.layoutManager.getDecoratedRight(child);
                margin = lp.rightMargin;
                break;
            }
            default:{
                ViewGroup.MarginLayoutParams lp2 = (RecyclerView.LayoutParams) child.getLayoutParams();
                decorated = this.layoutManager.getDecoratedBottom(child);
                margin = lp2.bottomMargin;
                break;
            }
        }
        return decorated + margin;
    }

    /**
     * Start edge with decorations minus the start margin: a decorated left of 40 and a left margin
     * of 8 give 32.
     */
    public final int getDecoratedStartWithMargin(View child) {
        int decorated;
        int margin;
        switch(this.orientation) {
            case 0:{
                ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                decorated = this.layoutManager.getDecoratedLeft(child);
                margin = lp.leftMargin;
                break;
            }
            default:{
                ViewGroup.MarginLayoutParams lp2 = (RecyclerView.LayoutParams) child.getLayoutParams();
                decorated = this.layoutManager.getDecoratedTop(child);
                margin = lp2.topMargin;
                break;
            }
        }
        return decorated - margin;
    }

    /**
     * Size minus both paddings on the axis: a width of 1080 with paddings of 16 and 16 gives 1048.
     */
    public final int getTotalSpace() {
        byte orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch(orientation) {
            case 0:{
                int size = layoutManager.getWidth();
                int padding = layoutManager.getPaddingLeft() + layoutManager.getPaddingRight();
                return size - padding;
            }
            default:{
                int size2 = layoutManager.getHeight();
                int padding2 = layoutManager.getPaddingTop() + layoutManager.getPaddingBottom();
                return size2 - padding2;
            }
        }
    }

    /**
     * Offset where content starts: the left padding for horizontal, the top padding otherwise.
     */
    public final int getStartAfterPadding() {
        byte orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch(orientation) {
            case 0:{
                return layoutManager.getPaddingLeft();
            }
            default:{
                return layoutManager.getPaddingTop();
            }
        }
    }
}
