/*
 * Paging callback that connects a StatusListFragment's list scrolling to its TimelineViewModel and
 * PagingController. It maps adapter positions to status ids through the fragment's
 * TimelineSelection. It decides from scroll state, the visible range and the current FilterState
 * snapshot when to start loading, reload, or call onStatusRemoved for an item near the screen. It
 * also reports when a saved scroll position can be restored, which needs the restore snapshot to
 * still be current.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.view.ResizeAwareLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The implementation of [AbstractPagingCallback] for a [StatusListFragment].
 */
public final class FragmentPagingCallback extends AbstractPagingCallback {
    public final StatusListFragment fragment;

    public FragmentPagingCallback(ResizeAwareLinearLayoutManager manager, StatusListFragment fragment, boolean countFooter, StateAction stateUpdater) {
        super(manager, fragment, countFooter, stateUpdater);
        this.fragment = fragment;
    }

    /**
     * Returns the status id when the entry at index is a StatusViewData, and null when the entry
     * is some other item type or getOrNull yields null.
     */
    @Override
    public final String getIdAt(int index) {
        List entries = fragment.selection.getEntries();
        entries.getClass();
        DiffItem item = (DiffItem) CollectionUtils2.getOrNull(index, entries);
        StatusViewData it;
        if (item instanceof StatusViewData) {
            it = (StatusViewData) item;
        } else {
            it = null;
        }
        if (it != null) {
            return it.status.getId();
        } else {
            return null;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        recyclerView.getClass();
        StatusListFragment callback = this.fragment;
        // 0 is RecyclerView.SCROLL_STATE_IDLE: on reaching idle the query is cleared, and
        // refreshing is turned off if the controller cannot auto-load.
        if (newState == 0) {
            TimelineViewModel viewModel = callback.getViewModel();
            PagingController pagingController = viewModel.getPagingController();
            pagingController.query = null;
            if (!pagingController.canAutoLoad()) {
                viewModel.setRefreshing(false);
            }
        }

        // Start loading once the pager is idle and the current page still allows more to be loaded.
        TimelineViewModel viewModel = callback.getViewModel();
        MutableStateFlow uiState = viewModel.getUiState();
        PagingController pagingController = viewModel.getPagingController();
        FilterState snapshot = pagingController.currentSnapshot();
        // With no current snapshot there is nothing to judge, so no load starts.
        if (snapshot == null) return;

        // A missing pageInfo counts as a page with no cursors that has not reached its end.
        PageInfo pageInfo2 = snapshot.pageInfo != null ? snapshot.pageInfo : new PageInfo(null, null, false, null);
        ArrayList pageEntries = snapshot.items;
        boolean isIdle = pagingController.isIdle();
        // Despite its name, this blocks loading while refreshing when the snapshot has no more
        // items or already holds 500 or more; for example, refreshing with 500 items gives true.
        boolean shouldLoadWhenNotRefreshing = viewModel.getRefreshing() && (!snapshot.hasMore || pageEntries.size() >= 500);
        // An empty snapshot blocks loading when there is no next cursor or a top load is in
        // progress.
        boolean isEmpty = pageEntries.isEmpty() && (pageInfo2.getNextCursor() == null || ((LoadingState) uiState.getValue()).top);

        // A load starts only if the controller is idle, neither block applies, tryAdvance returns
        // false, the end is not reached and the end load state is NONE.
        if (isIdle && !shouldLoadWhenNotRefreshing && !isEmpty && !pagingController.tryAdvance() && !pageInfo2.getReachedEnd() && (((LoadingState) uiState.getValue()).end == LoadState.NONE)) {
            viewModel.startLoading();
        }
    }

    @Override
    public final boolean tryLoadMore(RecyclerView recyclerView) {
        recyclerView.getClass();

        TimelineViewModel viewModel = this.fragment.getViewModel();
        // Returns true only when it starts a reload: loading more must be enabled, tryLoad must
        // fail, and there must be no top load and no reached end.
        if (!viewModel.getLoadingMore()) return false;

        if (!viewModel.getPagingController().tryLoad()) {
            if (!((LoadingState) viewModel.getUiState().getValue()).top && !viewModel.getEndReached()) {
                viewModel.reload(false, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onScrollStopped(RecyclerView recyclerView) {
        recyclerView.getClass();
        TimelineViewModel viewModel = this.fragment.getViewModel();
        viewModel.getPagingController().canAutoLoad();
    }

    @Override
    public final void onVisibleRangeChanged(int startIndex, int lastIndex, Boolean refreshing) {
        // First pass: the inclusive visible range is walked to find the first stable item that is
        // a KeywordFilter, and its status id is recorded with the refreshing flag.
        IntProgression indices = new IntRange(startIndex, lastIndex, 1);
        StatusListFragment callback = this.fragment;
        TimelineSelection selection = callback.selection;
        String status = null;
        Iterator iterator = indices.iterator();
        while (((IntRangeIterator) iterator).hasNext()) {
            int index = ((IntRangeIterator) iterator).nextInt();
            StatusListFragment.Companion companion = StatusListFragment.Companion;
            ArrayList entries = selection.getStableItems();
            ByteSourceReader stable = (ByteSourceReader) CollectionUtils2.getOrNull(selection.findPosition(index), entries);
            KeywordFilter it = stable instanceof KeywordFilter ? (KeywordFilter) stable : null;
            if (it != null) {
                status = it.status.getId();
            }
            if (status != null) {
                break;
            }
        }
        TimelineViewModel viewModel = callback.getViewModel();
        // A null refreshing leaves the view model's flag unchanged but is still passed to the
        // tracker and controller.
        if (refreshing != null) {
            viewModel.setRefreshing(refreshing);
        }
        viewModel.getActionTracker().record(status, refreshing);
        viewModel.getPagingController().setQuery(status, refreshing);

        // Second pass: the visible range widened by 15 on each side, clamped to the list. For
        // example, start 3, last 10 and 30 entries scan 0 to 25. With an empty list, size is -1
        // and the loop is skipped.
        int i = startIndex - 15;
        if (i < 0) i = 0;

        List entries = selection.getEntries();
        entries.getClass();
        int size = entries.size() - 1;
        int last = lastIndex + 15;
        if (size >= last) size = last;
        if (i <= size) {
            while (true) {
                ArrayList stableItems = selection.getStableItems();
                ByteSourceReader stable = (ByteSourceReader) CollectionUtils2.getOrNull(selection.findPosition(i), stableItems);
                // Only stable items that are not KeywordFilter are candidates for removal.
                ByteSourceReader it = stable != null && !(stable instanceof KeywordFilter) ? stable : null;
                if (it != null) {
                    TimelineViewModel currentViewModel = callback.getViewModel();
                    long id = it.position;
                    String maxId = selection.cursorAbove(selection.findPosition(i));
                    // Items above the visible range are flagged to the action tracker as before
                    // visible.
                    boolean isBeforeVisible = i < startIndex;
                    // The first candidate that has a cursor above it, loading more enabled, an id
                    // not in the skipped set, no gaps in the load state and tracker approval is
                    // removed, and the scan stops.
                    if (maxId != null && currentViewModel.getLoadingMore() && !currentViewModel.getSkippedIds().contains(id) && ((LoadingState) currentViewModel.getUiState().getValue()).gaps.isEmpty() && currentViewModel.getActionTracker().allows(id, isBeforeVisible)) {
                        currentViewModel.onStatusRemoved(id, maxId);
                        break;
                    }
                }
                // Comparing against size before incrementing ends the scan inclusively at the
                // clamped bound.
                if (i == size) break;
                i++;
            }
        }
    }

    /**
     * Linear scan that returns the position of the first StatusViewData whose status id equals id,
     * or -1. Other item types are compared as a null id.
     */
    @Override
    public final int findIndexById(String id) {
        id.getClass();
        List entries = fragment.selection.getEntries();
        entries.getClass();
        int position = 0;
        for (DiffItem item : (List<DiffItem>) entries) {
            String itemId = null;
            StatusViewData accountItem;
            if (item instanceof StatusViewData) {
                accountItem = (StatusViewData) item;
            } else {
                accountItem = null;
            }
            if (accountItem != null) {
                itemId = accountItem.status.getId();
            }
            if (Objects2.equalsNullSafe(itemId, id)) return position;
            position++;
        }
        return -1;
    }

    @Override
    public final boolean canRestoreScroll() {
        StatusListFragment.Companion companion = StatusListFragment.Companion;
        StatusListFragment callback = this.fragment;
        // A restore is allowed only when all of these hold: the fragment is visible and resumed, a
        // load is pending, the selection is not loading, the RecyclerView exists with no pending
        // adapter updates, a restore state exists, and its snapshot is still current in the paging
        // controller.
        if (CommonUtils3.isFragmentVisibleResumed(callback)) {
            if (callback.pendingLoad != null
                    && !callback.selection.getLoading()) {
                RecyclerView recyclerView = callback.getRecyclerView();
                if (recyclerView != null) {
                    if (!recyclerView.hasPendingAdapterUpdates()) {
                        RestoreState it = callback.restoreState;
                        if (it == null) return false;
                        TimelineViewModel viewModel = callback.getViewModel();
                        FilterState snapshot = it.snapshot;
                        viewModel.getClass();
                        return viewModel.getPagingController().isCurrent(snapshot);
                    }
                }
            }
        }
        return false;
    }
}
