/*
 * Orders KeyedItem objects by applying the wrapped comparator to their keys with the two arguments
 * swapped, which reverses that order. Any element that is not a KeyedItem causes a
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class ReversingComparator<T> implements Comparator {
    final Comparator comparator;

    public ReversingComparator(Comparator reversingComparator) {
        this.comparator = reversingComparator;
    }

    // Compares the items' keys in reverse order
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(((KeyedItem) obj2).getKey(), ((KeyedItem) obj).getKey());
    }
}
