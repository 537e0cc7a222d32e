package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;

/**
 * A {@link RecyclerView} scroll listener that calls {@link #onNearEdge(RecyclerView, int)} when
 * the last visible item is close to the end of the content, or when there are no items at all.
 */
public abstract class ScrollCallback extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final Provider2 clock;

    public RecyclerView recyclerView;
    public Long lastReportTime;
    public String pendingTarget;

    public ScrollCallback(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        this.clock = ElapsedRealtimeFunction2.ELAPSED_REALTIME;
    }

    /**
     * Called when the last visible item is within {@link #LOAD_MORE_THRESHOLD} items of the end, or
     * when the list has no items.
     *
     * @param view          The RecyclerView that received a scroll event.
     * @param totalItemCount The total item count of RecyclerView.
     */
    public abstract void onNearEdge(RecyclerView view, int totalItemCount);

    /**
     * Called on scroll while there are visible items and {@link #isEnabled()} returns {@code true}.
     *
     * @param firstVisibleItem The position of the first visible item in the RecyclerView.
     * @param lastVisibleItem  The position of the last visible item in the RecyclerView.
     * @param towardFirstItem Whether the scroll moves toward the first item; null if dy is 0.
     */
    public void onRangeChanged(
            int firstVisibleItem, int lastVisibleItem, Boolean towardFirstItem) {}

    /**
     * The text contained by the given item, or null if there is none.
     */
    public String textForPosition(int position) {
        return null;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // When hasPendingAdapterUpdates() returns true or the detector is disabled, only the view is recorded; no range,
        // pending-target or edge callbacks run for this event.
        if (view.hasPendingAdapterUpdates() || !isEnabled()) {
            setRecyclerView(view);
            return;
        }
        // A zero dy gives null. The sign test is inverted for a reversed layout, so the
        // value always refers to the first item, whichever way the layout runs.
        Boolean towardFirstItem = dy == 0
                ? null
                : (layoutManager.getReverseLayout() ? dy > 0 : dy < 0);
        boolean scrolling = view.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        handleScroll(view, towardFirstItem, scrolling);
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        // The same view is recorded only once, so the MainPoster is posted once per view rather
        // than on every scroll event.
        if (this.recyclerView == recyclerView) {
            return;
        }
        this.recyclerView = recyclerView;
        recyclerView.post(new MainPoster(this, recyclerView, (byte) 20));
    }

    public boolean shouldReport(RecyclerView view) {
        return false;
    }

    public void onScanStart(RecyclerView view) {
    }

    /**
     * Whether this scroll detector is enabled; defaults to true.
     */
    public boolean isEnabled() {
        return true;
    }

    public final void handleScroll(RecyclerView recyclerView, Boolean towardFirstItem, boolean scrolling) {
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // With no visible positions, an empty list still reports the edge so a first load can
        // start. A non-empty list that has no layout yet reports nothing, and any pending target
        // is kept.
        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
            if (totalItemCount == 0) {
                onNearEdge(recyclerView, totalItemCount);
            }
            return;
        }

        if (pendingTarget != null) {
            // Text pending for scroll to
            String pendingText = pendingTarget;
            // Cleared before the lookup, so each target is tried once, even when it is missing or
            // already visible.
            pendingTarget = null;

            int indexToScrollTo = indexOfText(pendingText);
            if (indexToScrollTo != RecyclerView.NO_POSITION
                    && (firstVisibleItem > indexToScrollTo || indexToScrollTo > lastVisibleItem)) {
                // The text exists in the RecyclerView but isn't visible. Scroll such that it is visible.
                View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem);
                // Uses the top of the current first visible view, or 0 when no view is returned
                // for that position.
                int heightToRequireVisible = firstVisibleView != null ? firstVisibleView.getTop() : 0;
                layoutManager.scrollToPositionWithOffset(indexToScrollTo, heightToRequireVisible);

                // Returning skips the range and edge callbacks for this event.
                return;
            }
        }

        onRangeChanged(firstVisibleItem, lastVisibleItem, towardFirstItem);
        if (firstVisibleItem < LOAD_MORE_THRESHOLD) {
            onScanStart(recyclerView);
            if (Objects2.equalsNullSafe(towardFirstItem, Boolean.TRUE) && scrolling) {
                long now = ((Number) clock.get()).longValue();
                // Reports at most once per 30 * 1000 = 30,000 clock units. The time is stored only
                // when shouldReport returns true, so a false result leaves the next event free to
                // try again.
                if ((lastReportTime == null || (now - lastReportTime >= 30 /* seconds */ * 1_000))
                        && shouldReport(recyclerView)) {
                    lastReportTime = now;
                }
            }
        }
        // Example: with 100 items this fires while lastVisibleItem >= 85, on every event in that
        // zone. With fewer than 15 items the bound is negative, so it fires on every event.
        if (lastVisibleItem >= (totalItemCount - LOAD_MORE_THRESHOLD)) {
            onNearEdge(recyclerView, totalItemCount);
        }

    }

    /**
     * Returns the first non-null text among the visible positions, starting at the first visible
     * one, or null when nothing is visible or no position has text.
     */
    public final String findVisibleText() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
            return null;
        }
        Iterator iterator = IntProgression.Companion.fromClosedRange(firstVisibleItem, lastVisibleItem, 1).iterator();
        while (iterator.hasNext()) {
            String text = textForPosition(((IntIterator) iterator).nextInt());
            if (text != null) {
                return text;
            }
        }

        return null;
    }

    /**
     * The index of text that should be scrolled to, or {@link RecyclerView#NO_POSITION} if the text
     * isn't contained.
     */
    public int indexOfText(String text) {
        return RecyclerView.NO_POSITION;
    }


    /**
     * The same margin is used at both ends: the first 15 positions for the scan-start check, and
     * the last 15 for onNearEdge.
     */
    protected static final int LOAD_MORE_THRESHOLD = 15;


}
