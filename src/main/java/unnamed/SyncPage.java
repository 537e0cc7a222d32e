package unnamed;

import java.util.List;

/** One page a sync read: its entries and the key of the page after it, null on the last. */
public final class SyncPage {
    public final List entries;
    public final String nextKey;

    public SyncPage(List entries, String nextKey) {
        this.entries = entries;
        this.nextKey = nextKey;
    }
}
