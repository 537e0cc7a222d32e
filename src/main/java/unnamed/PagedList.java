package unnamed;

import java.util.List;

/**
 * One loaded page: its items, the object it came from, and a timestamp, all fixed at construction.
 */
public final class PagedList {
    public final List items;
    public final Object source;
    public final long timestamp;

    public PagedList(Object source, List items, long timestamp) {
        this.source = source;
        this.items = items;
        this.timestamp = timestamp;
    }

    /** The object the page came from (a loaded item, as PagedListLoader reads it). */
    public final Object getData() {
        return this.source;
    }
}
