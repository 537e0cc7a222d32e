/*
 * An abstract list whose elements come from getAt and whose size comes from sizeOf, both left to
 * subclasses. remove(int) returns the element that getAt gives for that index.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List, KMutableList {
    public abstract Object getAt(int index);

    public AbstractIndexedList() {
    }

    public abstract int sizeOf();

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final Object remove(int i) {
        return getAt(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        // size() is final, so subclasses set the list length only through sizeOf.
        return sizeOf();
    }

    public AbstractIndexedList(int i) {
    }
}
