/*
 * Map that keeps its entries in three parallel dense arrays (hashes, keys, valueArray, used from 0
 * to entryCount-1). It finds entries through a power-of-two slot table. Each slot holds the
 * 1-based index of its bucket's first entry, with 0 for an empty bucket, and each entry's hash
 * word links to the next entry in the same bucket. The first put allocates the arrays; until then
 * modCount holds the expected size. If put finds a chain already holding 9 or more keys, it moves
 * every entry into a LinkedHashMap kept in table, and from then on every operation forwards to
 * that map.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CompactHashMap extends AbstractMap implements Serializable {
    /**
     * removeEntry returns this for an absent key, so a missing key can be told apart from a stored
     * null value.
     */
    public static final Object NOT_FOUND = new Object();

    /**
     * Null before the first put. After that it holds a byte[], short[] or int[] slot array, or the
     * LinkedHashMap that replaced the arrays.
     */
    public transient Object table;
    /**
     * For each entry, the bits above mask() hold the key's hash bits. The bits under mask() hold 1
     * plus the index of the next entry in the same bucket, and 0 there ends the chain.
     */
    public transient int[] hashes;
    /**
     * The key and value of entry i sit at index i. Cells from entryCount upward stay null.
     */
    public transient Object[] keys;
    public transient Object[] valueArray;

    // The low five bits hold the table size exponent; the higher bits count modifications.
    public transient int modCount;
    /**
     * Number of entries in the arrays. Once table is a Map, size() reports that map's size
     * instead.
     */
    public transient int entryCount;

    /**
     * Each view is created on first request and then cached.
     */
    public transient MapView keySetView;
    public transient MapView entrySetView;
    public transient CollectionView valuesView;

    public static CompactHashMap create() {
        CompactHashMap compactMap = new CompactHashMap();
        // Before allocation, modCount stores the expected size (here 8), and put reads it to size
        // the arrays.
        compactMap.modCount = Math.min(Math.max(8, 1), 1073741823);
        return compactMap;
    }

    // The map that takes over once a bucket chain has grown too long.
    public final Map delegate() {
        Object table = this.table;
        return (Map) ((table instanceof Map) ? table : null);
    }

    public final int mask() {
        // Gives the slot count minus one. For example, 4 in the low five bits means 16 slots and a
        // mask of 15.
        return (1 << (modCount & 0x1f)) - 1;
    }

    @Override
    public final void clear() {
        if (isUninitialized()) {
            return;
        }

        // Adding 32 bumps the modification count and leaves the size exponent in the low five bits
        // untouched.
        modCount += 32;
        Map map = delegate();
        if (map != null) {
            // A converted map goes back to the unallocated state. size() is read before
            // map.clear(), so the next allocation expects the old entry count, with a minimum of
            // 3.
            modCount = Math.min(Math.max(size(), 3), 1073741823);
            map.clear();
            table = null;
            entryCount = 0;
            return;
        }

        // Only the first entryCount cells are in use; the cells beyond them are already null or
        // zero.
        Arrays.fill(getKeys(), 0, entryCount, null);
        Arrays.fill(getValues(), 0, entryCount, null);

        Object table = this.table;
        table.getClass();
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }

        Arrays.fill(getHashes(), 0, entryCount, 0);
        entryCount = 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        Map map = delegate();
        if (map != null) {
            return map.containsKey(key);
        }
        return indexOf(key) != -1;
    }

    @Override
    public final boolean containsValue(Object value) {
        Map map = delegate();
        if (map != null) {
            return map.containsValue(value);
        }

        // Values have no index, so this scans the dense array in order.
        for (int index = 0; index < entryCount; index++) {
            if (ObjectUtils.equal(value, getValues()[index])) {
                return true;
            }
        }
        return false;
    }

    public final int indexOf(Object key) {
        if (isUninitialized()) {
            return -1;
        }

        int hash = HashUtils.smear(key);
        int mask = mask();
        Object table = this.table;
        table.getClass();
        // readSlot gives the 1-based index of the bucket's first entry, or 0 for an empty bucket.
        int index = HashTables.readSlot(mask & hash, table);
        if (index == 0) {
            return -1;
        }

        // The stored hash bits above the mask are compared first as a cheap filter, and equals
        // runs only when they match.
        int hashPrefix = ~mask;
        int hashSuffix = hash & hashPrefix;
        do {
            int keyIndex = index - 1;
            int entryHash = getHashes()[keyIndex];
            if ((entryHash & hashPrefix) == hashSuffix && ObjectUtils.equal(key, getKeys()[keyIndex])) {
                return keyIndex;
            }

            // The link bits point to the next entry in the bucket; 0 ends the walk.
            index = entryHash & mask;
        } while (index != 0);
        return -1;
    }

    /**
     * Fills the hole at dstIndex by moving the last entry into it, which keeps the arrays dense.
     * removeEntry calls this before it decrements entryCount, so size is still the 1-based index
     * of the last entry.
     */
    public final void moveLastEntry(int dstIndex, int mask) {
        Object table = this.table;
        table.getClass();
        int[] hashes = getHashes();
        Object[] keys = getKeys();
        Object[] values = getValues();

        int size = size();
        int lastIndex = size - 1;
        if (dstIndex < lastIndex) {
            Object key = keys[dstIndex] = keys[lastIndex];
            values[dstIndex] = values[lastIndex];
            keys[lastIndex] = null;
            values[lastIndex] = null;

            hashes[dstIndex] = hashes[lastIndex];
            hashes[lastIndex] = 0;

            // The moved entry stays in its bucket. Only the one link that named it by its old
            // number (size) changes to dstIndex + 1, either in the slot itself or in a
            // predecessor's hash word. For example, with size 5 and dstIndex 1, link 5 becomes 2.
            int slot = HashUtils.smear(key) & mask;
            int head = HashTables.readSlot(slot, table);
            if (head == size) {
                HashTables.writeSlot(slot, dstIndex + 1, table);
                return;
            }

            while (true) {
                int entryIndex = head - 1;
                int next = hashes[entryIndex];
                int nextMasked = next & mask;
                if (nextMasked == size) {
                    hashes[entryIndex] = HashTables.combine(next, dstIndex + 1, mask);
                    return;
                }
                head = nextMasked;
            }
        } else {
            // The removed entry was the last one, so its cells are simply cleared.
            keys[dstIndex] = null;
            values[dstIndex] = null;
            hashes[dstIndex] = 0;
        }
    }

    @Override
    public final Set entrySet() {
        MapView entrySetView = this.entrySetView;
        if (entrySetView == null) {
            entrySetView = new MapView(this, (byte)0);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }

    /**
     * This is also true after clear() on a converted map, which sets table back to null.
     */
    public final boolean isUninitialized() {
        return table == null;
    }

    public final Object removeEntry(Object key) {
        if (isUninitialized()) {
            return NOT_FOUND;
        }

        int mask = mask();
        Object table = this.table;
        table.getClass();
        // The returned index, or -1 for an absent key, names the entry whose cells moveLastEntry
        // then overwrites.
        int index = HashTables.removeKey(key, null, mask, table, getHashes(), getKeys(), null);
        if (index == -1) {
            return NOT_FOUND;
        }

        Object oldValue = getValues()[index];
        moveLastEntry(index, mask);
        // entryCount drops only after moveLastEntry, because that method relies on the old size.
        entryCount--;
        modCount += 32;
        return oldValue;
    }

    @Override
    public final Object get(Object key) {
        Map map = delegate();
        if (map != null) {
            return map.get(key);
        }

        int index = indexOf(key);
        if (index == -1) {
            return null;
        }
        return getValues()[index];
    }

    public final int[] getHashes() {
        int[] hashes = this.hashes;
        // getClass throws NullPointerException while the array is null, that is, before the first
        // put or after conversion. These getters therefore work only while the map uses its own
        // arrays.
        hashes.getClass();
        return hashes;
    }

    public final Object[] getKeys() {
        Object[] keys = this.keys;
        keys.getClass();
        return keys;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    public final Object[] getValues() {
        Object[] valueArray = this.valueArray;
        valueArray.getClass();
        return valueArray;
    }

    /**
     * Builds a table with newCapacity slots, relinks every existing entry into it, stores the new
     * exponent in modCount and returns the new mask.
     */
    public final int resizeTable(int oldMask, int newCapacity, int hash, int oldEntryCount) {
        Object newTable = HashTables.newTable(newCapacity);
        int newMask = newCapacity - 1;
        if (oldEntryCount != 0) {
            // The entry being added, at index oldEntryCount, is linked first. Entries relinked
            // later are pushed in front of it, so it ends up last in its bucket, which matches the
            // 0 link that put gives it.
            HashTables.writeSlot(hash & newMask, oldEntryCount + 1, newTable);
        }

        Object table = this.table;
        table.getClass();
        int[] hashes = getHashes();
        for (int index = 0; index <= oldMask; index++) {
            int entry = HashTables.readSlot(index, table);
            while (entry != 0) {
                int entryIndex = entry - 1;
                int next = hashes[entryIndex];
                // The old slot index equals the hash bits under oldMask, so adding it to the
                // stored upper bits rebuilds the hash bits the larger mask needs. For example,
                // with oldMask 3, slot 2 and stored upper bits 0b1100, newHash is 0b1110, which is
                // slot 14 when newMask is 15.
                int newHash = (~oldMask & next) | index;
                int newSlot = newHash & newMask;
                int newHead = HashTables.readSlot(newSlot, newTable);
                HashTables.writeSlot(newSlot, entry, newTable);
                hashes[entryIndex] = HashTables.combine(newHash, newHead, newMask);
                // next was read before the hash word was overwritten, so the walk follows the old
                // chain.
                entry = next & oldMask;
            }
        }

        this.table = newTable;
        // This is the new exponent; for example, newMask 63 gives 6.
        int bits = 32 - Integer.numberOfLeadingZeros(newMask);
        modCount = HashTables.combine(modCount, bits, 31);
        return newMask;
    }

    @Override
    public final Set keySet() {
        MapView keySetView = this.keySetView;
        if (keySetView == null) {
            keySetView = new MapView(this, (byte)1);
            this.keySetView = keySetView;
        }
        return keySetView;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (isUninitialized()) {
            Checks.checkState("Arrays already allocated", isUninitialized());

            // modCount still holds the expected size here. The slot table gets a power of two
            // above that size (at least 4), and the entry arrays get exactly that size. For
            // example, 8 gives max 9 and highest one bit 8; since 9 > 8, the result is a 16-slot
            // table with exponent 4 and arrays of length 8.
            int requested = modCount;
            int max = Math.max(requested + 1, 2);
            int highestOneBit = Integer.highestOneBit(max);
            if (max > (int)(1.0 * highestOneBit)) {
                highestOneBit <<= 1;
                // If doubling overflows the int range, the size is capped at 2^30.
                if (highestOneBit <= 0) {
                    highestOneBit = 1073741824;
                }
            }
            int tableSize = Math.max(4, highestOneBit);
            table = HashTables.newTable(tableSize);

            int bits = 32 - Integer.numberOfLeadingZeros(tableSize - 1);
            modCount = HashTables.combine(modCount, bits, 31);
            hashes = new int[requested];
            keys = new Object[requested];
            valueArray = new Object[requested];
        }

        Map map = delegate();
        if (map != null) {
            return map.put(key, value);
        }

        int[] hashes = getHashes();
        Object[] keys = getKeys();
        Object[] values = getValues();
        int oldEntryCount = entryCount;
        int newEntryCount = oldEntryCount + 1;
        int hash = HashUtils.smear(key);
        int mask = mask();
        int slot = hash & mask;

        Object table = this.table;
        table.getClass();
        int head = HashTables.readSlot(slot, table);
        // For an empty bucket, the new entry, which goes to index oldEntryCount, becomes the head
        // under its 1-based number newEntryCount.
        if (head == 0) {
            // The table grows once the entry count would exceed the mask. The slot count is
            // multiplied by 4 while the mask is below 32 and by 2 after that, so 16 slots become
            // 64, then 128.
            if (newEntryCount > mask) {
                int newCapacity = mask + 1;
                mask = resizeTable(mask, newCapacity * (mask < 32 ? 4 : 2), hash, oldEntryCount);
            } else {
                Object table2 = this.table;
                table2.getClass();
                HashTables.writeSlot(slot, newEntryCount, table2);
            }
        } else {
            int hashPrefix = ~mask;
            int hashSuffix = hash & hashPrefix;
            int skipped = 0;
            int entryIndex;
            int entryHash;

            while (true) {
                entryIndex = head - 1;
                entryHash = hashes[entryIndex];
                // For an existing key, only the value is replaced; entryCount and modCount stay
                // unchanged.
                if ((entryHash & hashPrefix) == hashSuffix && ObjectUtils.equal(key, keys[entryIndex])) {
                    Object oldValue = values[entryIndex];
                    values[entryIndex] = value;
                    return oldValue;
                }

                head = entryHash & mask;
                skipped++;
                if (head == 0) {
                    break;
                }
            }

            // A chain this long switches the map over to a LinkedHashMap.
            if (skipped >= 9) {
                // Entries are copied in index order. The arrays are then dropped, so delegate()
                // returns the new map and every later call forwards to it.
                int newCapacity = mask() + 1;
                Map linked = new LinkedHashMap(newCapacity, 1.0F);

                int entry;
                if (isEmpty()) {
                    entry = -1;
                } else {
                    entry = 0;
                }

                while (entry >= 0) {
                    linked.put(getKeys()[entry], getValues()[entry]);
                    entry++;
                    if (entry < entryCount) {
                        continue;
                    }
                    entry = -1;
                }

                this.table = linked;
                this.hashes = null;
                this.keys = null;
                valueArray = null;
                modCount += 32;
                return linked.put(key, value);
            }

            if (newEntryCount > mask) {
                int newCapacity = mask + 1;
                mask = resizeTable(mask, newCapacity * (mask < 32 ? 4 : 2), hash, oldEntryCount);
            } else {
                // The loop stopped on the bucket's last entry, so the new entry is appended by
                // pointing that entry's link at it.
                hashes[entryIndex] = HashTables.combine(entryHash, newEntryCount, mask);
            }
        }

        int length = getHashes().length;
        if (newEntryCount > length) {
            // The arrays grow by about half, rounded to an odd length and capped at 1073741823.
            // For example, length 8 becomes (4 + 8) | 1 = 13.
            int min = Math.min(1073741823, Math.max(1, length >>> 1) + length | 1);
            if (min != length) {
                this.hashes = Arrays.copyOf(getHashes(), min);
                this.keys = Arrays.copyOf(getKeys(), min);
                valueArray = Arrays.copyOf(getValues(), min);
            }
        }

        // The new entry ends its chain, so its link bits are 0. mask may be the new mask returned
        // by a resize.
        int hashValue = HashTables.combine(hash, 0, mask);
        getHashes()[oldEntryCount] = hashValue;
        getKeys()[oldEntryCount] = key;
        getValues()[oldEntryCount] = value;
        entryCount = newEntryCount;
        modCount += 32;
        return null;
    }

    @Override
    public final Object remove(Object key) {
        Map map = delegate();
        if (map != null) {
            return map.remove(key);
        }

        Object oldValue = removeEntry(key);
        // NOT_FOUND becomes null, so callers of remove cannot tell a missing key from a stored
        // null value.
        return (oldValue == NOT_FOUND) ? null : oldValue;
    }

    @Override
    public final int size() {
        Map map = delegate();
        if (map != null) {
            return map.size();
        }
        return entryCount;
    }

    @Override
    public final Collection values() {
        CollectionView valuesView = this.valuesView;
        if (valuesView == null) {
            valuesView = new CollectionView(this, (byte)1);
            this.valuesView = valuesView;
        }
        return valuesView;
    }
}
