package unnamed;

import java.util.ArrayList;

/**
 * A window of a cached timeline page (StoredTimelineCache.createPager, PagingController's snapshot):
 * its rows (ByteSourceReader: a gap, or KeywordFilter: a status), the page's state, whether stored rows
 * follow the window (hasMore) and whether stored rows precede it (ready).
 */
public final class FilterState implements TimelineState {
    public final ArrayList<ByteSourceReader> items;
    public final PageInfo pageInfo;
    public final boolean hasMore;
    public final boolean ready;

    public FilterState() {
        this(new ArrayList<>(), null, false, false);
    }

    public FilterState(ArrayList<ByteSourceReader> items, PageInfo pageInfo, boolean hasMore, boolean ready) {
        this.items = items;
        this.pageInfo = pageInfo;
        this.hasMore = hasMore;
        this.ready = ready;
    }
}
