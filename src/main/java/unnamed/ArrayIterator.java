/*
 * An index-based iterator over one of three sources chosen by kind: a ViewGroup's children, an
 * Object array or a List. hasNext and next read the source's size on every call, so a group or
 * list that changes between calls is followed by position only. Only the view-group kind supports
 * remove.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Walks its source by index. Kind 2 walks a ViewGroup's children (and remove takes the last one
 * returned out of the group), kind 1 an Object array (KindIterable kind 0); any other kind walks a List.
 */
public final class ArrayIterator implements Iterator, KMappedMarker {
    public final Object source;
    public final byte kind;
    /**
     * The position of the next element to return; it starts at 0 and next advances it by one.
     */
    public int index;

    public ArrayIterator(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        if (this.kind == 2) {
            return this.index < ((ViewGroup) this.source).getChildCount();
        }
        if (this.kind == 1) {
            return this.index < ((Object[]) this.source).length;
        }
        return this.index < ((List) this.source).size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.index = i + 1;
        if (this.kind == 2) {
            View child = ((ViewGroup) this.source).getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            return child;
        }
        if (this.kind == 1) {
            return ((Object[]) this.source)[i];
        }
        return ((List) this.source).get(i);
    }

    @Override
    public final void remove() {
        if (this.kind != 2) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
        // Removing the last returned child shifts the later children down one place, so the index
        // steps back with it. For example, after next returns child 2 the index is 3, and remove
        // sets it to 2 so the next call returns the former child 3.
        int i = this.index - 1;
        this.index = i;
        ((ViewGroup) this.source).removeViewAt(i);
    }
}
