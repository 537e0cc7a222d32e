/*
 * Adds NavigableSet operations to SortedKeySetView over a NavigableMap's keys. Key lookups forward
 * to the map's matching key methods. Range and descending views wrap the map's sub-map views in a
 * new NavigableKeySetView that shares the same ListInfo. The poll methods remove through an
 * iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableKeySetView extends SortedKeySetView implements NavigableSet {

    public final ListInfo info;

    public NavigableKeySetView(ListInfo listInfo, NavigableMap map) {
        super(listInfo, map);
        this.info = listInfo;
    }

    @Override
    public final NavigableMap getMap() {
        // Reads backingMap as a NavigableMap, which is the only map type this class's constructor
        // accepts.
        return (NavigableMap) (SortedMap) backingMap;
    }

    @Override
    public final Object ceiling(Object key) {
        return getMap().ceilingKey(key);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates the descending view, so removals through this iterator reach the same
        // underlying map.
        return ((KeySetView) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        // descendingMap is a view, so the returned set reflects later changes to the map and
        // copies nothing.
        return new NavigableKeySetView(this.info, getMap().descendingMap());
    }

    @Override
    public final Object floor(Object key) {
        return getMap().floorKey(key);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        return new NavigableKeySetView(this.info, getMap().headMap(toElement, inclusive));
    }

    @Override
    public final Object higher(Object key) {
        return getMap().higherKey(key);
    }

    @Override
    public final Object lower(Object key) {
        return getMap().lowerKey(key);
    }

    @Override
    public final Object pollFirst() {
        // Returns the smallest key and removes it through the iterator; an empty set returns null
        // instead of throwing.
        WrappedIterator wrappedIterator = (WrappedIterator) iterator();
        if (!wrappedIterator.hasNext()) {
            return null;
        }
        Object next = wrappedIterator.next();
        wrappedIterator.remove();
        return next;
    }

    @Override
    public final Object pollLast() {
        // Works like pollFirst, but takes the largest key through the descending view's iterator.
        Iterator descendingIterator = descendingIterator();
        if (!descendingIterator.hasNext()) {
            return null;
        }
        Object next = descendingIterator.next();
        descendingIterator.remove();
        return next;
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return new NavigableKeySetView(this.info, getMap().subMap(fromElement, fromInclusive, toElement, toInclusive));
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return new NavigableKeySetView(this.info, getMap().tailMap(fromElement, inclusive));
    }

    /**
     * The single-argument range forms follow SortedSet rules: headSet excludes toElement, subSet
     * includes fromElement and excludes toElement, and tailSet includes fromElement.
     */
    @Override
    public final SortedSet headSet(Object toElement) {
        return headSet(toElement, false);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }
}
