/*
 * Wraps a list iterator so each element it returns passes through the owning list's transformer,
 * applied afresh on every next or previous call. Cursor moves, indexes and removal go straight to
 * the backing iterator, so positions match the backing list's.
 */
package unnamed;

import java.util.ListIterator;

/**
 * A list iterator over a TransformedList: moves the backing iterator and hands out each element
 * through the list's transformer. Elements cannot be set or added through it.
 */
public final class TransformedListIterator implements ListIterator {
    public final TransformedList list;
    public final ListIterator backing;
    public final byte kind;

    public TransformedListIterator(TransformedList list, ListIterator backing, byte kind) {
        this.list = list;
        this.backing = backing;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public final Object next() {
        // No result is kept: stepping back and forth over one element runs the transformer again
        // each time.
        return list.transformer.apply(backing.next());
    }

    @Override
    public final boolean hasPrevious() {
        return backing.hasPrevious();
    }

    @Override
    public final Object previous() {
        return list.transformer.apply(backing.previous());
    }

    @Override
    public final int nextIndex() {
        return backing.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return backing.previousIndex();
    }

    @Override
    public final void remove() {
        backing.remove();
    }

    @Override
    public final void set(Object element) {
        // Set and add always throw; only removal reaches the backing list.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
