package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of items plus the cursor for the next page. next may be null, while items must not be.
 */
public final class DiscoveryPages<T> {
    private final List<T> items;
    private final String next;

    public DiscoveryPages(String next, List items) {
        this.items = items;
        this.next = next;
    }

    /**
     * Keeps the source's next cursor and swaps in the given items.
     */
    public static DiscoveryPages copyWithItems(DiscoveryPages discoveryPages, ArrayList list) {
        String next = discoveryPages.next;
        return new DiscoveryPages<>(next, list);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DiscoveryPages)) {
                return false;
            }
            DiscoveryPages discoveryPages = (DiscoveryPages) other;
            if (!ObjectChecks.equalsNullSafe(this.items, discoveryPages.items) || !ObjectChecks.equalsNullSafe(this.next, discoveryPages.next)) {
                return false;
            }
        }
        return true;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getNext() {
        return this.next;
    }

    @Override
    public final int hashCode() {
        // items is dereferenced directly; a null next hashes as 0.
        int hashCode = this.items.hashCode() * 31;
        String str = this.next;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "DiscoveryPages(items=" + this.items + ", next=" + this.next + ")";
    }
}
