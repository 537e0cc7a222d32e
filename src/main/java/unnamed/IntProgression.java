/*
 * Holds an int arithmetic progression and walks it. The constructor rejects a zero step and
 * Integer.MIN_VALUE, then snaps the end to the last value the step actually reaches, through
 * getProgressionLastElement. isEmpty and the iterator both read the stored first, last and step.
 */
package unnamed;

import java.util.Iterator;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An arithmetic progression of ints from first to last by step. last is the last value the
 * progression reaches, not past endInclusive: (1, 10, 4) runs 1, 5, 9.
 */
public class IntProgression implements Iterable<Integer>, KMappedMarker {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    public boolean isEmpty() {
        // The test turns with the step's sign: (5, 1, 1) is empty since 5 > 1, and (1, 5, -1) is
        // empty since 1 < 5.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public Iterator iterator() {
        return new IntRangeIterator(this.first, this.last, this.step);
    }
}
