/*
 * Iterates the progression first, first + step, and so on up to last, in either direction.
 * nextValue holds the value to hand out next. hasNextValue turns false once last itself has been
 * returned.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator, KMappedMarker {
    public final int end;
    public boolean hasNextValue;
    public int nextValue;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = false;
        // The range is non-empty only when step points toward last; for first 5, last 1 and step
        // 1, hasNext is false from the start.
        if (step > 0 ? first <= last : first >= last) {
            z = true;
        }
        this.hasNextValue = z;
        this.nextValue = !z ? last : first;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    public final int nextInt() {
        int i = this.nextValue;
        // Iteration ends only when nextValue equals end exactly, so last must be first plus a
        // whole multiple of step; for 1, 7 and step 3 it yields 1, 4 and 7.
        if (i == this.end) {
            if (!this.hasNextValue) {
                ErrorReporter.throwNoSuchElement();
                return 0;
            }
            this.hasNextValue = false;
            return i;
        }
        this.nextValue = this.step + i;
        return i;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Integer.valueOf(nextInt());
    }
}
