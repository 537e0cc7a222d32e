/*
 * Watches a status list's adapter. When items are inserted at position 0 or moved there, it
 * scrolls the RecyclerView back to the top, but only if the list is already close to the top. It
 * acts only when the fragment has a target page state whose key equals the current state's key and
 * the view is attached to a window.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final StatusListFragment fragment;
    public final View view;

    public ScrollToTopObserver(StatusListFragment timelineFragment, View view) {
        this.fragment = timelineFragment;
        this.view = view;
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        // Only inserts that start at position 0 count; inserts further down leave the scroll
        // position alone.
        if (i == 0) {
            scrollToTopIfNearTop();
        }
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        // i2 is the destination position, so a move to the top is treated like an insert there.
        if (i2 == 0) {
            scrollToTopIfNearTop();
        }
    }

    public final void scrollToTopIfNearTop() {
        StatusListFragment timelineFragment = this.fragment;
        PageState targetState = timelineFragment.targetState;
        if (targetState == null) {
            return;
        }
        PageState currentState = timelineFragment.currentState;
        // A null current state compares as a null key, and the scroll continues only when the keys
        // are equal.
        if (!DrawerUtils.equalsNullSafe(currentState != null ? currentState.key : null, targetState.key) || !this.view.isAttachedToWindow()) {
            return;
        }
        RecyclerView recyclerView = timelineFragment.getBinding().recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        // Layout managers that are not a LinearLayoutManager lead to no scroll.
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (linearLayoutManager != null) {
            // Null when item 0 is not laid out, meaning the list is scrolled past it, and then no
            // scroll happens.
            View firstView = linearLayoutManager.findViewByPosition(0);
            // Only scroll back when the list is within 48dp of the top
            if (firstView != null && recyclerView.getPaddingTop() - linearLayoutManager.getDecoratedTop(firstView)
                    <= 48.0f * recyclerView.getResources().getDisplayMetrics().density) {
                // For example, at density 2.0 the limit is 96px; a top padding of 16 and a
                // decorated top of -70 give a distance of 86, so the list scrolls.
                timelineFragment.getBinding().recyclerView.scrollToPosition(0);
            }
        }
    }
}
