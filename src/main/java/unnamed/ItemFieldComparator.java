/*
 * Orders TextCompat items by sortKey through SliderTabHelpers.compareNullable; any other object
 * fails the cast.
 */
package unnamed;

import java.util.Comparator;

public final class ItemFieldComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return SliderTabHelpers.compareNullable(((TextCompat) first).sortKey, ((TextCompat) second).sortKey);
    }
}
