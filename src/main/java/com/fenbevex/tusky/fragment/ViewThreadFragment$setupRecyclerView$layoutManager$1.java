package com.fenbevex.tusky.fragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.view.ResizeAwareLinearLayoutManager;

import unnamed.StatusListAdapter;
import unnamed.ThreadFragment;

/**
 * On the first layout after the thread view is created, scrolls the selected status to the top. (The layout pass'
 * LayoutRecycler and RecyclerViewState are RecyclerView's own.)
 */
public final class ViewThreadFragment$setupRecyclerView$layoutManager$1 extends ResizeAwareLinearLayoutManager {
    public final ThreadFragment $this_with;
    public final StatusListAdapter $threadAdapter;

    public ViewThreadFragment$setupRecyclerView$layoutManager$1(Context context, StatusListAdapter statusListAdapter, ThreadFragment $receiver) {
        super(context);
        this.$threadAdapter = statusListAdapter;
        this.$this_with = $receiver;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int selected = this.$threadAdapter.selectedIndex;
        // The pre-layout pass is skipped, and -1 means no status is selected. Clearing viewCreated
        // makes the scroll happen only once.
        if (this.$this_with.viewCreated && !state.isPreLayout() && selected != -1) {
            this.$this_with.viewCreated = false;
            scrollToPositionWithOffset(selected, 0);
        }
        // Called after the scroll request, so the pending position takes effect in this same
        // layout pass.
        super.onLayoutChildren(recycler, state);
    }
}
