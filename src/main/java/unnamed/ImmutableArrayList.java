/*
 * Immutable list backed by an array whose first length slots hold the elements, always starting at
 * offset zero, so the internal array accessors expose the backing storage directly.
 */
package unnamed;

import java.util.Objects;
import com.google.common.base.Preconditions;

public final class ImmutableArrayList extends ImmutableList2 {
    public static final ImmutableArrayList EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(int index, Object[] dest) {
        Object[] elements = this.elements;
        int length = this.length;
        // Copies only the first length elements; for index 3 and length 2 it fills dest[3] and
        // dest[4] and returns 5, the next free slot.
        System.arraycopy(elements, 0, dest, index, length);
        return index + length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int index) {
        // Any index outside 0 to length-1 throws IndexOutOfBoundsException, even when the backing
        // array is longer; a null slot then throws NullPointerException.
        Preconditions.checkElementIndex(index, this.length);
        Object element = this.elements[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }

    static {
        // Shared empty instance with zero length.
        EMPTY = new ImmutableArrayList(0, new Object[0]);
    }
}
