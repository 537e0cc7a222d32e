/*
 * Read-only list of key-value entries backed by a MapEntrySet. get builds a new immutable entry
 * from adjacent array slots, and size reads the set's count on every call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ImmutableList2 {
    public final MapEntrySet table;

    public ImmutableEntryList(MapEntrySet mapEntrySet) {
        this.table = mapEntrySet;
    }

    @Override // unnamed.ImmutableList2
    public final boolean isImmutable() {
        return true;
    }

    @Override // java.util.List
    public final Object get(int i) {
        MapEntrySet mapEntrySet = this.table;
        // CheckUtils.o receives the index and count before any slot is read.
        CheckUtils.o(i, mapEntrySet.count);
        // keys and values are stored interleaved
        Object[] objArr = mapEntrySet.entries;
        int i2 = i * 2;
        Object obj = objArr[i2];
        // A null key or value throws NullPointerException rather than producing an entry. Example:
        // index 3 reads slots 6 and 7.
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.table.count;
    }
}
