/*
 * Maps long keys to objects using two parallel arrays kept sorted by key. Keys are found with
 * AvatarLoader.binarySearch, whose negative result the code reads as the complement of the
 * insertion point. remove does not shift the arrays: it writes LazyFactory.TOMBSTONE into the
 * value slot and sets garbageCollectionNeeded. size, keyAt, valueAt and indexOfKey first compact
 * the arrays when that flag is set, dropping tombstoned pairs but keeping the order. put compacts
 * only when the arrays are full.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseMap implements Cloneable {
    /**
     * Set by remove when it adds a tombstone; cleared by each compaction and by clear.
     */
    public boolean garbageCollectionNeeded;
    public long[] keys;
    /**
     * Count of used slots, tombstoned ones included until the next compaction.
     */
    public int size;
    public Object[] values;

    public LongSparseMap() {
        // Rounds 80 bytes up to the next power of two minus 12, then allocates 8 bytes per entry.
        int minimumCapacity = 80;
        for (int i = 4; i < 32; i++) {
            int candidate = (1 << i) - 12;
            if (80 <= candidate) {
                minimumCapacity = candidate;
                break;
            }
        }
        // Trace: i=7 is the first step where (1<<i)-12 reaches 80, giving 116, so both arrays
        // start with 116/8 = 14 slots.
        this.keys = new long[minimumCapacity / 8];
        this.values = new Object[minimumCapacity / 8];
    }

    public final int size() {
        int i;
        if (this.garbageCollectionNeeded) {
            // Compact out entries that were marked as removed.
            int n = this.size;
            long[] keys = this.keys;
            Object[] values = this.values;
            int o = 0;
            int p = 0;
            // Example: keys [1,3,5], values [a,TOMBSTONE,c], size 3. At p=1 the pair is skipped.
            // At p=2, 5 and c move down to slot 1 and slot 2 is nulled, leaving size 2 with the
            // order kept.
            while (p < n) {
                if (values[p] == LazyFactory.TOMBSTONE) {
                    i = o;
                } else {
                    if (p != o) {
                        keys[o] = keys[p];
                        values[o] = values[p];
                        // Nulling the vacated slot drops its reference, so the tail past the new
                        // size holds no stale values.
                        values[p] = (Object) null;
                    }
                    i = o + 1;
                }
                p++;
                o = i;
            }
            this.garbageCollectionNeeded = false;
            this.size = o;
        }
        return this.size;
    }

    public final long keyAt(int index) {
        if (index < 0 || index >= this.size) {
            CollectionFactory.throwIllegalArgumentMessage("Expected index to be within 0..size()-1, but was " + index);
            // throw null makes this branch end in a throw even if the helper returns, in which
            // case a NullPointerException is raised.
            throw null;
        } else {
            // Same compaction pass as size(), so index counts live pairs only and keyAt(i) and
            // valueAt(i) name the same pair.
            if (this.garbageCollectionNeeded) {
                int n = this.size;
                long[] keys = this.keys;
                Object[] values = this.values;
                int k = 0;
                int i = 0;
                while (i < n) {
                    if (values[i] != LazyFactory.TOMBSTONE) {
                        if (i != k) {
                            keys[k] = keys[i];
                            values[k] = values[i];
                            values[i] = (Object) null;
                        }
                        k++;
                    }
                    i++;
                }
                this.garbageCollectionNeeded = false;
                this.size = k;
            }
            return this.keys[index];
        }
    }

    public final Object valueAt(int index) {
        if (index < 0 || index >= this.size) {
            CollectionFactory.throwIllegalArgumentMessage("Expected index to be within 0..size()-1, but was " + index);
            throw null;
        } else {
            if (this.garbageCollectionNeeded) {
                int n = this.size;
                long[] keys = this.keys;
                Object[] values = this.values;
                int k = 0;
                int i = 0;
                while (i < n) {
                    if (values[i] != LazyFactory.TOMBSTONE) {
                        if (i != k) {
                            keys[k] = keys[i];
                            values[k] = values[i];
                            values[i] = (Object) null;
                        }
                        k++;
                    }
                    i++;
                }
                this.garbageCollectionNeeded = false;
                this.size = k;
            }
            return this.values[index];
        }
    }

    public final void clear() {
        // Only the value slots are nulled, which releases their objects. Old keys stay in the
        // array but lie past size, the bound every search is given.
        int n = this.size;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            values[i] = (Object) null;
        }
        this.size = 0;
        this.garbageCollectionNeeded = false;
    }

    public final void put(long key, Object value) {
        int index = AvatarLoader.binarySearch(this.keys, this.size, key);
        // A found key is overwritten in place, which also brings back a slot that held a
        // tombstone.
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        int index2 = ~index;
        // The slot at the insertion point holds the smallest key greater than key, and the slot
        // before it holds a smaller key. Putting key there therefore keeps the order without
        // shifting anything.
        if (index2 < this.size && this.values[index2] == LazyFactory.TOMBSTONE) {
            this.keys[index2] = key;
            this.values[index2] = value;
            return;
        }
        // Compaction runs here only when it can avoid growing the arrays. The insertion point is
        // searched again afterwards because the live pairs have moved left.
        if (this.garbageCollectionNeeded && this.size >= this.keys.length) {
            int n = this.size;
            long[] keys = this.keys;
            Object[] values = this.values;
            int k = 0;
            int i = 0;
            while (i < n) {
                if (values[i] != LazyFactory.TOMBSTONE) {
                    if (i != k) {
                        keys[k] = keys[i];
                        values[k] = values[i];
                        values[i] = (Object) null;
                    }
                    k++;
                }
                i++;
            }
            this.garbageCollectionNeeded = false;
            this.size = k;
            index2 = ~AvatarLoader.binarySearch(this.keys, this.size, key);
        }
        if (this.size >= this.keys.length) {
            // Example: a full map of 14 needs (14+1)*8 = 120. The loop stops at 244, so both
            // arrays grow to 30 slots, and Arrays.copyOf keeps the existing pairs.
            int minimumCapacity = (this.size + 1) * 8;
            for (int i3 = 4; i3 < 32; i3++) {
                int candidate = (1 << i3) - 12;
                if (minimumCapacity <= candidate) {
                    minimumCapacity = candidate;
                    break;
                }
            }
            this.keys = Arrays.copyOf(this.keys, minimumCapacity / 8);
            this.values = Arrays.copyOf(this.values, minimumCapacity / 8);
        }
        int tail = this.size - index2;
        // When key sorts after every stored key, the tail is 0 and nothing moves. Otherwise keys
        // from index2 shift right by one, and ArrayUtils.shiftElements is called over the same
        // range for the values.
        if (tail != 0) {
            long[] keys = this.keys;
            System.arraycopy(keys, index2, keys, index2 + 1, tail);
            Object[] array = this.values;
            ArrayUtils.shiftElements(index2 + 1, index2, this.size, array, array);
        }
        this.keys[index2] = key;
        this.values[index2] = value;
        this.size++;
    }

    public final Object get(long key) {
        int index = AvatarLoader.binarySearch(this.keys, this.size, key);
        // A missing key, a tombstoned key and a stored null all yield null.
        if (index < 0 || this.values[index] == LazyFactory.TOMBSTONE) {
            return null;
        }
        return this.values[index];
    }

    public final void remove(long key) {
        int index = AvatarLoader.binarySearch(this.keys, this.size, key);
        // Only a live entry is tombstoned. Its key stays in keys, so a later put of the same key
        // overwrites the slot in place.
        if (index >= 0 && this.values[index] != LazyFactory.TOMBSTONE) {
            this.values[index] = LazyFactory.TOMBSTONE;
            this.garbageCollectionNeeded = true;
        }
    }

    @Override
    public final String toString() {
        // size() compacts first, so the index walk below visits live pairs only.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(this.size * 28);
        builder.append('{');
        int n = this.size;
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keyAt(i));
            builder.append('=');
            Object value = valueAt(i);
            // A map stored as its own value prints as (this Map) rather than calling its own
            // toString without end.
            if (value != this) {
                builder.append(value);
            } else {
                builder.append("(this Map)");
            }
        }
        builder.append('}');
        String sb = builder.toString();
        return sb;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object clone = super.clone();
        LongSparseMap sparseMap = (LongSparseMap) clone;
        // Cloning the arrays gives the copy its own keys and values storage, so puts and removes
        // on one map leave the other alone. The value objects themselves are shared.
        sparseMap.keys = (long[]) this.keys.clone();
        sparseMap.values = (Object[]) this.values.clone();
        return sparseMap;
    }

    public final int indexOfKey(long key) {
        if (this.garbageCollectionNeeded) {
            int n = this.size;
            long[] keys = this.keys;
            Object[] values = this.values;
            int o = 0;
            int p = 0;
            while (p < n) {
                if (values[p] != LazyFactory.TOMBSTONE) {
                    if (p != o) {
                        keys[o] = keys[p];
                        values[o] = values[p];
                        values[p] = (Object) null;
                    }
                    o++;
                }
                p++;
            }
            this.garbageCollectionNeeded = false;
            this.size = o;
        }
        // Returns the index among live pairs, or a negative value when the key is absent.
        return AvatarLoader.binarySearch(this.keys, this.size, key);
    }
}
