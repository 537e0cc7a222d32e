/*
 * Immutable triple of a key, an item and an AdminRow, equal to another triple only when all three
 * match, with a hash built from all three.
 */
package unnamed;

public final class AdminRowItem {
    public final Object key;
    public final Object item;
    public final AdminRow row;

    public AdminRowItem(Object key, Object item, AdminRow row) {
        // Only key is checked for null; equals and hashCode dereference item and row too, so a
        // null item or row makes those methods throw NullPointerException.
        key.getClass();
        this.key = key;
        this.item = item;
        this.row = row;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdminRowItem) {
                AdminRowItem that = (AdminRowItem) other;
                if (this.key.equals(that.key) && this.item.equals(that.item) && this.row.equals(that.row)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds key, then item, then row with multiplier 31; with hashes 1, 2 and 3 it gives (1*31
        // + 2)*31 + 3 = 1026.
        return this.row.hashCode() + ((this.item.hashCode() + (this.key.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AdminRowItem(key=" + this.key + ", item=" + this.item + ", row=" + this.row + ")";
    }
}
