/*
 * Immutable map backed by one array holding keys at even and values at odd positions, plus an
 * open-addressing index table stored as byte[], short[] or int[]. Lookups hash the key, probe the
 * index table linearly, and read the value next to the matching key. Entry, key and value views
 * are created on first request and cached in transient fields. Every mutator throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;

public final class RegularImmutableMap implements Map, Serializable {
  /**
   * Probe table of key positions in table; when it is null, get finds nothing unless size is 1.
   */
  public final transient Object hashTable;
  public final transient int size;
  public final transient Object[] table;
  public transient MapEntrySet entrySetCache;
  public transient KeySetView keySetCache;
  public transient AlternatingEntryList valuesCache;
  /**
   * Shared empty instance with no index table.
   */
  public static final RegularImmutableMap EMPTY = new RegularImmutableMap(null, new Object[0], 0);

  public RegularImmutableMap(Object hashTable, Object[] table, int size) {
    super();

    this.hashTable = hashTable;
    this.table = table;
    this.size = size;
  }

  public static RegularImmutableMap copyOf(Map<?, ?> map) {
    // An existing instance is returned as is unless it is also a SortedMap; anything else is
    // rebuilt through ShapeState sized to the entry count.
    if (map instanceof RegularImmutableMap && !(map instanceof SortedMap)) {
      return (RegularImmutableMap) map;
    }
    var entries = map.entrySet();
    // Capacity falls back to 4 when entrySet returns null.
    ShapeState builder = new ShapeState(entries != null ? entries.size() : 4);
    builder.addAll(entries);
    return builder.build(true);
  }

  @Override
  public wg3 entrySet() {
    MapEntrySet entrySetView = this.entrySetCache;
    if (entrySetView == null) {
      entrySetView = new MapEntrySet(this, this.table, this.size);
      this.entrySetCache = entrySetView;
      return this.entrySetCache;
    }
    return entrySetView;
  }

  @Override
  public wg3 keySet() {
    KeySetView keySetView = this.keySetCache;
    if (keySetView == null) {
      keySetView =
          new KeySetView(
              this,
              new AlternatingEntryList(this.table, 0, this.size));
      this.keySetCache = keySetView;
      return this.keySetCache;
    }
    return keySetView;
  }

  @Override
  public void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean containsKey(Object key) {
    return this.get(key) != null;
  }

  @Override
  public boolean containsValue(Object value) {
    return values().contains(value);
  }

  @Override
  public ValuesView values() {
    AlternatingEntryList valuesView = this.valuesCache;
    if (valuesView == null) {
      valuesView =
          new AlternatingEntryList(
              this.table, 1, this.size);
      this.valuesCache = valuesView;
      return this.valuesCache;
    }
    return valuesView;
  }

  @Override
  public boolean equals(Object object) {
    return CommonUtils.equalsMap(this, object);
  }

  // Keys and values alternate in the table; the hash table holds key indices.
  @Override
  public Object get(Object key) {
      Object result = null;
      // A single-entry map skips hashing and compares the key with table[0] directly; a null key
      // always gives null.
      if (key != null&&this.size ==1) {
          Object[] tab = this.table;
        result = Objects.requireNonNull(tab[0]).equals(key) ? Objects.requireNonNull(tab[1]) : null;
      } else if (key != null) {
        Object hashTable = this.hashTable;
        if (hashTable == null) {
          result = null;
        } else if (hashTable instanceof byte[]) {
          byte[] hashTableFix = (byte[]) hashTable;
          Object[] localTable = this.table;
          int mask = hashTableFix.length - 1;
          // Probing starts at the smeared hash and steps one slot at a time; the mask wraps the
          // index, which works as a modulo only when the table length is a power of two.
          for (int h = ImageViewModel.smearHash(key.hashCode()); ; h++) {
            h &= mask;
            // Slots are read unsigned, and the all-ones value 0xFF marks an empty slot, which ends
            // the search with no match.
            int i = hashTableFix[h] & 0xFF;
            if (i == 0xFF) {
              result = null;
              break;
            }
            if (key.equals(localTable[i])) {
              // XOR with 1 turns a key position into its value position, e.g. key at 4 gives value
              // at 5.
              result = localTable[i ^ 1];
              break;
            }
          }
        } else if (hashTable instanceof short[]) {
          short[] hashTableFix = (short[]) hashTable;
          Object[] localTable = this.table;
          int mask = hashTableFix.length - 1;
          for (int h = ImageViewModel.smearHash(key.hashCode()); ; h++) {
            h &= mask;
            // Same probe for larger maps, with 0xFFFF as the empty-slot marker.
            int i = hashTableFix[h] & 0xFFFF;
            if (i == 0xFFFF) {
              result = null;
              break;
            }
            if (key.equals(localTable[i])) {
              result = localTable[i ^ 1];
              break;
            }
          }
        } else {
          int[] hashTableFix = (int[]) hashTable;
          Object[] localTable = this.table;
          int mask = hashTableFix.length - 1;
          for (int h = ImageViewModel.smearHash(key.hashCode()); ; h++) {
            h &= mask;
            // Int slots are used as is, and -1 marks an empty slot.
            int i = hashTableFix[h];
            if (i == -1) {
              result = null;
              break;
            }
            if (key.equals(localTable[i])) {
              result = localTable[i ^ 1];
              break;
            }
          }
        }
      }
    return result;
  }

  @Override
  public Object getOrDefault(Object key, Object defaultValue) {
    Object result = get(key);
    // A key mapped to nothing yields the default.
    return (result != null) ? result : defaultValue;
  }

  @Override
  public int hashCode() {
    // Sums entry hashes, matching the Map contract so equal maps hash alike regardless of order.
    return FutureResults.sumHashes(this.entrySet());
  }

  @Override
  public boolean isEmpty() {
    return this.size() == 0;
  }

  @Override
  public Object put(Object k, Object v) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void putAll(Map m) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object remove(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int size() {
    return this.size;
  }

  @Override
  public String toString() {
    int size = this.size;
    BadgeFactory.checkNonNegative(size, "size");
    // Capacity hint of 8 chars per entry, capped at 2^30.
    StringBuilder result = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
    result.append('{');
    boolean first = true;
    ViewIterator iterator = ((MapEntrySet) this.entrySet()).listIterator();
    while (iterator.hasNext()) {
      if (!first) {
        result.append(',').append(' ');
      } else {
        first = false;
      }
      java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
      result.append(entry.getKey()).append('=').append(entry.getValue());
    }
    result.append('}');
    return result.toString();
  }
}
