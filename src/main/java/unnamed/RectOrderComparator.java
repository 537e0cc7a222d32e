/*
 * Sorts accessibility nodes into reading order by their on-screen bounds, with the top row first
 * and horizontal order following the isRtl flag. Each compare fills two reused Rects from the
 * nodes and compares them edge by edge.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class RectOrderComparator implements Comparator {

    public final ApiUtils ordering;

    public final Rect firstRect;

    public final Rect secondRect;

    public final boolean isRtl;

    /**
     * The two Rects are reused by every compare call on this instance instead of being allocated
     * per call.
     */
    public RectOrderComparator(boolean isRtl, ApiUtils ordering) {
        this.ordering = ordering;
        this.firstRect = new Rect();
        this.secondRect = new Rect();
        this.isRtl = isRtl;
    }

    // Orders by top, then left, bottom and right edges; left and right order is reversed when isRtl.
    @Override
    public final int compare(Object lhs, Object rhs) {
        Rect first = this.firstRect;
        ((AccessibilityNodeInfoCompat) lhs).getBoundsInScreen(first);
        Rect second = this.secondRect;
        ((AccessibilityNodeInfoCompat) rhs).getBoundsInScreen(second);

        boolean isRtl = this.isRtl;
        if (first.top < second.top) {
            return -1;
        } else if (first.top > second.top) {
            return 1;
        } else if (first.left < second.left) {
            // With equal tops, left 10 against left 20 gives -1 left to right; right to left it
            // falls through to the final return 1, putting the rightmost node first.
            if (!isRtl) {
                return -1;
            }
        } else if (first.left > second.left) {
            if (isRtl) {
                return -1;
            }
        } else if (first.bottom < second.bottom) {
            return -1;
        } else if (first.bottom > second.bottom) {
            return 1;
        } else if (first.right < second.right) {
            if (!isRtl) {
                return -1;
            }
        } else if (first.right > second.right) {
            if (isRtl) {
                return -1;
            }
        } else {
            return 0;
        }


        // Shared exit for the edge comparisons that did not return -1 above.
        return 1;
    }
}
