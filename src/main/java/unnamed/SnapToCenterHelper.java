/*
 * Snaps a RecyclerView so that the child nearest the centre of the visible area ends up centred.
 * attachToRecyclerView registers a scroll listener, installs this helper as the fling listener,
 * then snaps at once. findSnapView picks the child whose centre is closest to the area's centre,
 * and calculateDistanceToFinalSnap gives the x/y offsets that align it. Axis helpers are cached
 * per layout manager and rebuilt when the layout manager changes.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SnapToCenterHelper extends SnapHelperBase {
    public LinearAxisHelper horizontalHelper;
    public RecyclerView recyclerView;
    public final ScrollListener2 scrollListener = new ScrollListener2(this);
    public LinearAxisHelper verticalHelper;

    /**
     * A positive result means the child's centre lies past the area's centre. Example: start 300
     * and size 100 give a centre of 350; area start 0 and size 600 give 300; the result is 50.
     */
    public static int distanceToCenter(View targetView, AxisHelper helper) {
        int childCenter = helper.getViewStart(targetView) + (helper.getViewSize(targetView) / 2);
        return childCenter - (helper.getAreaStart() + (helper.getAreaSize() / 2));
    }

    public static View findCenterView(RecyclerView.LayoutManager layoutManager, AxisHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        int center = helper.getAreaStart() + (helper.getAreaSize() / 2);
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = helper.getViewStart(child) + (helper.getViewSize(child) / 2);
            int distance = Math.abs(childCenter - center);
            // The comparison is strict, so on a tie the earliest child in layout order wins.
            if (distance < minDistance) {
                minDistance = distance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    public final AxisHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        LinearAxisHelper helper = this.horizontalHelper;
        // A helper is bound to one layout manager, so a new one is made when the manager differs
        // or none exists yet.
        if (helper == null || helper.layoutManager != layoutManager) {
            this.horizontalHelper = new LinearAxisHelper(layoutManager, (byte) 0);
        }
        return this.horizontalHelper;
    }

    public final AxisHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        LinearAxisHelper helper = this.verticalHelper;
        if (helper == null || helper.layoutManager != layoutManager) {
            this.verticalHelper = new LinearAxisHelper(layoutManager, (byte) 1);
        }
        return this.verticalHelper;
    }

    /**
     * Does nothing when no view is attached, when the view has no layout manager, or when it has
     * no children.
     */
    public final void snapToTargetExistingView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View centerView = findSnapView(layoutManager);
        if (centerView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, centerView);
        // A zero offset on both axes means the view is already centred, so no scroll is started.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        RecyclerView recyclerView2 = this.recyclerView;
        // Attaching the same view again does nothing. Switching views first detaches from the old
        // one, removing the scroll listener and clearing its fling listener.
        if (recyclerView2 != recyclerView) {
            ScrollListener2 scrollListener = this.scrollListener;
            if (recyclerView2 != null) {
                ArrayList arrayList = recyclerView2.v0;
                if (arrayList != null) {
                    arrayList.remove(scrollListener);
                }
                this.recyclerView.setOnFlingListener(null);
            }
            this.recyclerView = recyclerView;
            if (recyclerView != null) {
                // A RecyclerView holds only one fling listener. If another one is already
                // installed, throwIllegalState is called with a message instead of replacing it.
                if (recyclerView.getOnFlingListener() == null) {
                    this.recyclerView.i(scrollListener);
                    this.recyclerView.setOnFlingListener(this);
                    new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
                    snapToTargetExistingView();
                    return;
                }
                CollectionFactory.throwIllegalState("An instance of OnFlingListener already set.");
            }
        }
    }

    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View snapView) {
        int[] out = new int[2];
        // An axis the layout manager cannot scroll gets offset 0.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(snapView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(snapView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked first, so a manager that scrolls both ways picks the centre view
        // along the vertical axis, while the snap distance still covers both axes.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }
}
