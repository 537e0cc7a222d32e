/*
 * Base for immutable Lists: every positional mutator throws UnsupportedOperationException.
 * Equality, hashing and searches are computed only through iterator(), listIterator and size().
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractMatchList implements List {
    public ReadOnlyList() {}

    /**
     * The int argument is ignored.
     */
    public ReadOnlyList(int i) {}

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object obj) {
        Object element;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        // Sizes are compared first, so the step-by-step loop below never calls it.next() past the
        // end of the other list.
        if (size() != list.size()) {
            return false;
        }
        Iterator it = list.iterator();
        Iterator it2 = iterator();
        // Walks both lists in step, returns true once this list is exhausted and false at the
        // first pair that differs; a null matches only a null.
        do {
            if (!it2.hasNext()) {
                return true;
            }
            element = it2.next();
        } while (DrawerUtils.equalsNullSafe(element, it.next()));
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as List.hashCode; for example, [1, null] gives (1*31 + 1)*31 + 0 =
        // 992.
        Iterator it = iterator();
        int i = 1;
        while (it.hasNext()) {
            Object obj = it.next();
            int i2 = i * 31;
            int i3 = 0;
            if (obj != null) {
                i3 = obj.hashCode();
            }
            i = i2 + i3;
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        // Returns the index of the first matching element, or -1; null can be searched for.
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            if (DrawerUtils.equalsNullSafe(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ArrayIterator(this, (byte) 0);
    }

    @Override
    public int lastIndexOf(Object obj) {
        // Starts after the last element and walks backwards; after previous() returns a match,
        // nextIndex equals that element's index, so for [a, b, a] searching for a gives 2.
        ListIterator listIterator = listIterator(size());
        do {
            if (!listIterator.hasPrevious()) {
                return -1;
            }
        } while (!DrawerUtils.equalsNullSafe(listIterator.previous(), obj));
        return listIterator.nextIndex();
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int i, int i2) {
        return new SubListView(this, i, i2);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }
}
