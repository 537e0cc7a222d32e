/*
 * Immutable page of admin results holding the item list, an optional cursor for the next page and
 * an optional total. The constructors chain into the three-argument one, which rejects a null
 * list. Equality, hash and text form are all built from those three fields.
 */
package unnamed;

import java.util.List;

public final class AdminPage {
    public final List items;
    public final String next;
    public final Integer total;

    /**
     * Bits in defaultMask drop the given values: bit 2 forces next to null and bit 4 forces total
     * to null, while bit 1 has no effect. For example, mask 6 yields a page with only items.
     */
    public AdminPage(List items, String next, Integer total, int defaultMask) {
        this(items, (defaultMask & 2) != 0 ? null : next, (defaultMask & 4) != 0 ? null : total);
    }

    public final List getItems() {
        return items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdminPage)) {
            return false;
        }
        AdminPage page = (AdminPage) other;
        if (!DrawerUtils.equalsNullSafe(this.items, page.items)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.next, page.next)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.total, page.total)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calling items.hashCode() directly is possible because the constructor rejected a null
        // list. A null next or total hashes as 0.
        int result = items.hashCode() * 31;
        String nextStr = this.next;
        int nextHash = nextStr != null ? nextStr.hashCode() : 0;
        result += nextHash;
        result *= 31;
        Integer totalVal = this.total;
        return result + (totalVal != null ? totalVal.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AdminPage(items=" + items + ", next=" + next + ", total=" + total + ")";
    }

    /** A last page (no next page, no total). */
    public AdminPage(List<Object> items) {
        this(items, null, null);
    }

    /** A page without a total. */
    public AdminPage(List items, String next) {
        this(items, next, null);
    }

    public AdminPage(List items, String next, Integer total) {
        // items.getClass() throws a NullPointerException for a null list, so items is never null
        // after construction.
        items.getClass();
        this.items = items;
        this.next = next;
        this.total = total;
    }
}
