/*
 * Presents a list iterator over its source by driving a forward iterator the other way round, so
 * every movement and query is swapped: next calls previous, hasNext calls hasPrevious, and the
 * reverse indices are mirrored through the source size. The constructor chosen decides the source
 * kind and the mode, and the mode in turn decides whether add, remove and set pass through or
 * throw.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;
import java.util.ListIterator;

// Walks the wrapped list backwards; mode 0 is mutable, mode 1 is read-only.
public final class ListIteratorImpl implements ListIterator, KMappedMarker {
    public final byte mode;
    public final Object source;
    public final ListIterator delegate;

    public ListIteratorImpl(RegexGroupList source, int index) {
        mode = 1;
        this.source = source;
        // The index is checked against the source with checkPositionIndex before the forward
        // iterator is placed at it.
        delegate = ((List) source.source).listIterator(CollectionUtils.checkPositionIndex(index, source));
    }

    @Override
    public final void add(Object element) {
        switch (mode) {
            case 0:
                {
                    ListIterator iterator = this.delegate;
                    iterator.add(element);
                    // After add, the forward cursor sits past the new element; stepping back one
                    // puts it before it, so a reverse previous returns the inserted element and a
                    // reverse next is unchanged, as ListIterator.add requires.
                    iterator.previous();
                    return;
                }
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // The reverse walk has more elements while the forward iterator can still step
                // back.
                return delegate.hasPrevious();
            default:
                return delegate.hasPrevious();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (mode) {
            case 0:
                return delegate.hasNext();
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                return delegate.previous();
            default:
                return delegate.previous();
        }
    }

    @Override
    public final int nextIndex() {
        byte mode = this.mode;
        ListIterator delegate = this.delegate;
        Object source = this.source;
        int previousIndex;
        int size;
        switch (mode) {
            case 0:
                {
                    AbstractIndexedList indexed = (IndexCheckedList) source;
                    previousIndex = delegate.previousIndex();
                    size = indexed.size();
                    break;
                }
            default:
                {
                    AbstractMatchList groups = (RegexGroupList) source;
                    previousIndex = delegate.previousIndex();
                    size = groups.size();
                    break;
                }
        }
        // Mirrors the index: in a list of 5 with the forward cursor at 5, previousIndex is 4, so
        // this returns 4 - 4 = 0; with the cursor at 0, previousIndex is -1 and the result is 5,
        // the size, meaning the reverse walk is finished.
        size--;
        return size - previousIndex;
    }

    @Override
    public final Object previous() {
        switch (mode) {
            case 0:
                return delegate.next();
            default:
                return delegate.next();
        }
    }

    @Override
    public final int previousIndex() {
        byte mode = this.mode;
        ListIterator delegate = this.delegate;
        Object source = this.source;
        int nextIndex;
        int size;
        switch (mode) {
            case 0:
                {
                    AbstractIndexedList indexed = (IndexCheckedList) source;
                    nextIndex = delegate.nextIndex();
                    size = indexed.size();
                    break;
                }
            default:
                {
                    AbstractMatchList groups = (RegexGroupList) source;
                    nextIndex = delegate.nextIndex();
                    size = groups.size();
                    break;
                }
        }
        // In a list of 5 with the forward cursor at 5, nextIndex is 5, giving 4 - 5 = -1, the
        // value a reverse iterator must report at its start.
        size--;
        return size - nextIndex;
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                // Removes the element last returned by next or previous, since both map onto the
                // delegate's own moves.
                delegate.remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final void set(Object element) {
        switch (mode) {
            case 0:
                this.delegate.set(element);
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ListIteratorImpl(IndexCheckedList source, int index) {
        mode = 0;
        this.source = source;
        // This constructor wraps the backing list of an IndexCheckedList and sets mode 0, the only
        // mode in which add, remove and set reach the list.
        delegate = source.list.listIterator(CollectionUtils.checkPositionIndex(index, source));
    }
}
