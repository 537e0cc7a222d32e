/*
 * Decides from a LinearLayoutManager's children whether a layout transition is in play.
 * isLayoutContiguous measures each child's span, margins included, along the manager's
 * orientation. It sorts the spans and tests that they touch end to end from at or before 0. Two or
 * more contiguous children give false at once. Otherwise it returns what the recursive scan in
 * hasChangingLayout finds across all child subtrees.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class LayoutChecker {
    /**
     * Used for children whose layout params carry no margins, so the span math can read margins
     * the same way for every child; all four margins are zero.
     */
    public static final ViewGroup.MarginLayoutParams emptyMargins = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        emptyMargins.setMargins(0, 0, 0, 0);
    }

    public final LinearLayoutManager layoutManager;

    public LayoutChecker(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Depth-first: true as soon as this group or any descendant has a LayoutTransition that
     * reports a changing layout; a view that is not a ViewGroup gives false.
     */
    public static boolean hasChangingLayout(View view) {
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        LayoutTransition transition = group.getLayoutTransition();
        if (transition != null && transition.isChangingLayout()) return true;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            if (hasChangingLayout(group.getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Returns false when two or more children tile contiguously; otherwise returns whether any
     * child subtree is changing layout.
     */
    public final boolean isLayoutContiguous() {
        int count = this.layoutManager.getChildCount();
        // Leaving this block early skips the child count check and goes straight to the transition check.
        checkTransitions:
        {
            if (count != 0) {
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so spans use left and right;
                // otherwise they use top and bottom.
                boolean horizontal = this.layoutManager.getOrientation() == 0;
                // One [start, end] pair per child.
                int[][] sortedEndPoints = (int[][]) Array.newInstance(int.class, count, 2);
                for (int i = 0; i < count; i++) {
                    View child = this.layoutManager.getChildAt(i);
                    if (child == null) {
                        CollectionFactory.throwIllegalState("null view contained in the view hierarchy");
                        return false;
                    }
                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    ViewGroup.MarginLayoutParams params;
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        params = (ViewGroup.MarginLayoutParams) layoutParams;
                    } else {
                        params = emptyMargins;
                    }
                    // Margins widen the span. For example, left 10 with leftMargin 4 and right 50
                    // with rightMargin 6 gives [6, 56].
                    int start = horizontal
                            ? child.getLeft() - params.leftMargin
                            : child.getTop() - params.topMargin;
                    sortedEndPoints[i][0] = start;
                    int end = horizontal
                            ? child.getRight() + params.rightMargin
                            : child.getBottom() + params.bottomMargin;
                    sortedEndPoints[i][1] = end;
                }
                Arrays.sort(sortedEndPoints, new KeyOrStartComparator((byte) 7));
                for (int i = 1; i < count; i++) {
                    // Any gap or overlap between neighbouring spans counts as not contiguous, for
                    // example [0,50] followed by [52,100].
                    if (sortedEndPoints[i - 1][1] != sortedEndPoints[i][0]) {
                        break checkTransitions;
                    }
                }
                int[] first = sortedEndPoints[0];
                int firstEnd = first[1];
                int firstStart = first[0];
                // Also not contiguous when the first span starts after 0, or when the last span
                // ends before the first span's length. Example: first [0,50] and last end 100
                // passes, while a first span of [10,50] fails.
                if (firstStart > 0 || sortedEndPoints[count - 1][1] < firstEnd - firstStart) {
                    break checkTransitions;
                }
            }
            // Reached with contiguous spans or with no children; two or more children return false
            // without the transition scan.
            if (this.layoutManager.getChildCount() > 1) return false;
        }
        // Reads the child count again instead of reusing count, then scans each child's subtree.
        int childCount2 = this.layoutManager.getChildCount();
        for (int i5 = 0; i5 < childCount2; i5++) {
            if (hasChangingLayout(this.layoutManager.getChildAt(i5))) return true;
        }
        return false;
    }
}
