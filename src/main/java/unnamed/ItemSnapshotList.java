/*
 * Read-only list of loaded items padded with null placeholder slots before and after them; size
 * counts all three parts.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSnapshotList extends AbstractSnapshotList {
    public final ArrayList items;
    public final int placeholdersAfter;
    public final int placeholdersBefore;

    public ItemSnapshotList(ArrayList arrayList, int i, int i2) {
        super(0);
        this.placeholdersBefore = i;
        this.placeholdersAfter = i2;
        this.items = arrayList;
    }

    @Override // unnamed.AbstractSnapshotList
    public final Object get(int i) {
        int i2 = this.placeholdersBefore;
        if (i >= 0 && i < i2) {
            return null;
        }
        ArrayList arrayList = this.items;
        // Example: 2 before, 3 items and 1 after give size 6; indices 0 and 1 are null, 2 to 4 map
        // to items 0 to 2, and 5 is null.
        if (i < arrayList.size() + i2 && i2 <= i) {
            return arrayList.get(i - i2);
        }
        // Negative indexes and indexes at or past size() throw; trailing placeholder indexes
        // return null.
        if (i >= size() || arrayList.size() + i2 > i) {
            TypeDispatcher.throwIndexError(StringHelper.concat("Illegal attempt to access index ", i, " in ItemSnapshotList of size "), size());
            return null;
        }
        return null;
    }

    @Override // unnamed.AbstractSnapshotList
    public final int size() {
        return this.items.size() + this.placeholdersBefore + this.placeholdersAfter;
    }
}
