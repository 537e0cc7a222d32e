package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.view.ResizeAwareLinearLayoutManager;

/**
 * A paged list's scroll callback. As the list scrolls it hands the subclass the range of rows in
 * view (onVisibleRangeChanged, refreshing true while the first row is in view, false once scrolled
 * away from it), and at the end of the list asks it for more (tryLoadMore, else as when the list
 * stops there); onScrollStopped follows each scroll that leaves the list still.
 * restoreScroll brings the list back to a row by its id once the subclass can.
 */
public abstract class AbstractPagingCallback extends RecyclerView.OnScrollListener {
    public final ResizeAwareLinearLayoutManager manager;
    public final StatusListFragment callback;
    /** Whether the list's last row is a footer rather than an item. */
    public final boolean countFooter;
    /** Runs once the list came back to its row. */
    public final StateAction stateUpdater;

    public AbstractPagingCallback(ResizeAwareLinearLayoutManager manager, StatusListFragment callback, boolean countFooter, StateAction stateUpdater) {
        this.manager = manager;
        this.callback = callback;
        this.countFooter = countFooter;
        this.stateUpdater = stateUpdater;
    }

    /** The id of the item at the index, or null. */
    public abstract String getIdAt(int index);

    /** Asks for more items at the end of the list; whether a load was started. */
    public abstract boolean tryLoadMore(RecyclerView recyclerView);

    /** A scroll left the list still. */
    public abstract void onScrollStopped(RecyclerView recyclerView);

    /** The rows from startIndex to lastIndex (inclusive) are in view. */
    public abstract void onVisibleRangeChanged(int startIndex, int lastIndex, Boolean refreshing);

    /** The index of the item with the id, or -1. */
    public abstract int findIndexById(String id);

    /** Whether the list may be brought back to a row now. */
    public abstract boolean canRestoreScroll();

    /** The number of items, the footer left out. */
    public final int getItemCount() {
        int count = manager.getItemCount();
        return countFooter ? count - 1 : count;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        int count = getItemCount();
        if (first == RecyclerView.NO_POSITION || count <= 0) {
            return;
        }
        if (last == RecyclerView.NO_POSITION || last >= count) {
            last = count - 1;
        }
        if (first > last) {
            return;
        }
        // A layout pass (no scroll) leaves the refreshing flag as it is.
        onVisibleRangeChanged(first, last, dy == 0 ? null : Boolean.valueOf(first == 0));
        if (dy > 0 && last == count - 1 && !recyclerView.canScrollVertically(1)) {
            if (!tryLoadMore(recyclerView)) {
                // The end is in view: the subclass looks for more as when the list stops.
                onScrollStateChanged(recyclerView, recyclerView.getScrollState());
            }
        }
        // A scroll made by the app leaves the list still.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollStopped(recyclerView);
        }
    }

    /**
     * Scrolls the list so that the item with the id is its first row, when the subclass can and the
     * item is there; the state updater then runs. Whether the list was scrolled.
     */
    public final boolean restoreScroll(String id) {
        if (id == null || !canRestoreScroll()) {
            return false;
        }
        int index = findIndexById(id);
        if (index < 0) {
            return false;
        }
        manager.scrollToPositionWithOffset(index, 0);
        stateUpdater.invoke();
        return true;
    }
}
