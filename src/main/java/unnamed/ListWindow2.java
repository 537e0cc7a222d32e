/*
 * Holds one window of list items together with a separator character, trimmed and closed flags,
 * and links to a parent and a next window. head, tail and last read from the front or back of the
 * item list, and out-of-range lengths are reported through Logger2.fail.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A window containing list elements.
 */
public final class ListWindow2 {
    /**
     * The caller's list is stored as given.
     */
    public final ArrayList items;
    /**
     * Taken once at construction, so it does not follow later changes to items, while head and
     * tail check against the live list size.
     */
    public final int size;
    public final char separator;
    public final boolean isTrimmed;
    public final boolean isClosed;

    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public ListWindow2 next;
    public ListWindow2 parent;

    public ListWindow2(
            ArrayList items,
            char separator,
            boolean isTrimmed,
            boolean isClosed,
            ListWindow2 parent) {
        this.items = items;
        this.separator = separator;
        this.isTrimmed = isTrimmed;
        this.isClosed = isClosed;
        this.parent = parent;

        this.size = items.size();
    }

    /**
     * @return the first {@code length} items of this window.
     */
    public final List head(int length) {
        ArrayList arrayList = this.items;
        // The valid range is 1 to the item count. If Logger2.fail returns, the method returns
        // null.
        if (length < 1 || length > this.items.size()) {
            Logger2.fail(Strings.concat("length must be between 1 and ", this.items.size(), ", was ", length));
            return null;
        }
        // subList returns a view backed by items, not a separate list.
        return arrayList.subList(0, length);
    }

    /**
     * @return the very last item of this window.
     */
    public final LiteralExpression last() {
        ArrayList arrayList = this.items;
        // Throws IndexOutOfBoundsException on an empty window.
        return (LiteralExpression) arrayList.get(arrayList.size() - 1);
    }

    /**
     * @return the last {@code length} items of this window.
     */
    public final List tail(int length) {
        ArrayList arrayList = this.items;
        if (length < 1 || length > this.items.size()) {
            Logger2.fail(Strings.concat("length must be between 1 and ", this.items.size(), ", was ", length));
            return null;
        }
        // With 5 items and length 2 this is subList(3, 5), the last two items.
        return arrayList.subList(this.items.size() - length, this.items.size());
    }
}
