/*
 * A Map.Entry view of one index in HostPolicyMap's parallel key and value arrays. The map's
 * modCount is recorded when the entry is made. Each key read, value read and setValue compares it
 * with the current modCount and throws ConcurrentModificationException once the map has changed.
 * setValue writes straight into the map's values array.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry<Object, Object>, KMappedMarker {
  /**
   * Never refreshed after construction, so once the map's count moves on, this entry is unusable.
   */
  public final int expectedModCount;
  public final int index;
  public final HostPolicyMap map;

  public MapEntryView(HostPolicyMap hostPolicyMap, int index) {
    this.map = hostPolicyMap;
    this.index = index;
    this.expectedModCount = hostPolicyMap.modCount;
  }

  public final void checkForComodification() {
    if (((HostPolicyMap) this.map).modCount != this.expectedModCount) {
      throw new ConcurrentModificationException(
          "The backing map has been modified"
              + " after this entry was obtained.");
    }
  }

  public final boolean equals(Object obj) {
    // Equal to any Map.Entry whose key and value are equal null-safely. hashCode follows the same
    // rule as key hash XOR value hash, with null counting as 0.
    if (obj instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) obj;
      if (Objects2.equalsNullSafe(entry.getKey(), getKey())
          && Objects2.equalsNullSafe(entry.getValue(), getValue())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object getKey() {
    checkForComodification();
    return ((HostPolicyMap) this.map).keysArray[this.index];
  }

  @Override
  public final Object getValue() {
    checkForComodification();
    Object[] values = ((HostPolicyMap) this.map).valuesArray;
    // Throws NullPointerException if the map has not created its values array yet.
    values.getClass();
    return values[this.index];
  }

  public final int hashCode() {
    Object key = getKey();
    int keyHash = key != null ? key.hashCode() : 0;
    Object value = getValue();
    return keyHash ^ (value != null ? value.hashCode() : 0);
  }

  @Override
  public final Object setValue(Object obj) {
    checkForComodification();
    HostPolicyMap hostPolicyMap = (HostPolicyMap) this.map;
    hostPolicyMap.checkIsMutable();
    Object[] values = hostPolicyMap.valuesArray;
    // The values array may still be null. It is then created with the length of the keys array, so
    // every key index has a slot.
    if (values == null) {
      int length = hostPolicyMap.keysArray.length;
      if (length < 0) {
        Logger2.fail("capacity must be non-negative.");
        return null;
      }
      values = new Object[length];
      hostPolicyMap.valuesArray = values;
    }
    int i = this.index;
    // Returns the value that was at this index, which is null for a newly created array.
    Object previous = values[i];
    values[i] = obj;
    return previous;
  }

  public final String toString() {
    return getKey() + "=" + getValue();
  }
}
