/*
 * Holds a page request as an immutable value: a limit and an optional from marker, with equality,
 * hashing and text over both fields.
 */
package unnamed;

public final class ListWindow {
    public final int limit;
    public final String from;

    public ListWindow(int limit) {
        // Without a from value, the marker is null.
        this(limit, null);
    }

    public ListWindow(int limit, String from) {
        this.limit = limit;
        this.from = from;
    }

    public final String getFrom() {
        return this.from;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListWindow)) {
            return false;
        }
        ListWindow listWindow = (ListWindow) obj;
        if (this.limit != listWindow.limit) {
            return false;
        }
        // Two windows are equal when their limits match and their from values are both null or
        // equal.
        return DrawerUtils.equalsNullSafe(this.from, listWindow.from);
    }

    @Override
    public final int hashCode() {
        // For example, limit 20 with a null from hashes to 20 * 31 + 0 = 620.
        int hash = Integer.hashCode(this.limit) * 31;
        String from = this.from;
        return hash + (from == null ? 0 : from.hashCode());
    }

    @Override
    public final String toString() {
        return "ListWindow(limit=" + this.limit + ", from=" + this.from + ")";
    }
}
