/*
 * Presents the keys of a sorted map as a SortedSet. Ordering, first and last come straight from
 * the map, while head, sub and tail sets wrap the matching sub-map views under the same owner, so
 * every range stays a live view of the backing map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends KeySetView implements SortedSet {
    public final ListInfo owner;

    public SortedKeySetView(ListInfo listInfo, SortedMap sortedMap) {
        super(listInfo, sortedMap);
        this.owner = listInfo;
    }

    public SortedMap getMap() {
        return (SortedMap) this.map;
    }

    @Override
    public final Comparator comparator() {
        // A null comparator means the keys follow their natural order.
        return getMap().comparator();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new SortedKeySetView(this.owner, getMap().headMap(toElement));
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedKeySetView(this.owner, getMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedKeySetView(this.owner, getMap().tailMap(fromElement));
    }

    @Override
    public final Object first() {
        // On an empty map, firstKey throws NoSuchElementException, and so do first and last.
        return getMap().firstKey();
    }

    @Override
    public final Object last() {
        return getMap().lastKey();
    }
}
