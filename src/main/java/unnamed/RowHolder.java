/*
 * Hub item that wraps a non-null EventData row. Equality and hash delegate to the row, so two
 * holders of equal rows are equal.
 */
package unnamed;

public final class RowHolder implements HubItem {
    public final EventData row;

    public RowHolder(EventData row) {
        // Null is rejected here, so hashCode can call the row directly.
        row.getClass();
        this.row = row;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowHolder)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.row, ((RowHolder) obj).row)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.row.hashCode();
    }

    @Override
    public final String toString() {
        return "Row(row=" + this.row + ")";
    }
}
