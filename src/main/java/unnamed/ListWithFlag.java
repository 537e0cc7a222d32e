package unnamed;

import java.util.List;

/**
 * Pairs a list of items with a boolean flag.
 */
public final class ListWithFlag {
    public final boolean hasMore;

    public final List items;

    public ListWithFlag(List items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
