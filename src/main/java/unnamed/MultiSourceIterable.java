/*
 * Exposes several kinds of source as a Kotlin Sequence, where the kind chosen at construction
 * decides how iterator() turns the source into an Iterator: an Iterable, a composite, an existing
 * iterator, a single item, a mapped-and-sorted sequence, or the lines of a CharSequence.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class MultiSourceIterable implements Sequence {
    public final byte kind;
    public final Object source;

    @Override
    public final Iterator iterator() {
        final byte kind = this.kind;
        final Object source = this.source;

        // Each call to iterator() builds a new iterator, except kind 2, which returns the stored
        // iterator itself, so that sequence can be walked only once.
        switch (kind) {
            case 0:
                return ((Iterable) source).iterator();
            case 1:
                return new CompositeIterator(this);
            case 2:
                return (Iterator) source;
            case 3:
                return new SingleItemIterator(source);
            case 4: {
                // Maps every element, sorts the results and iterates over the sorted list.
                final MappedSequence sequence = (MappedSequence) source;
                final ArrayList list = new ArrayList<>();
                final Iterator sourceIterator = sequence.source.iterator();
                while (sourceIterator.hasNext()) {
                    list.add(sequence.transform.invoke(sourceIterator.next()));
                }
                // The whole source is mapped and sorted before the first element is returned, so
                // an infinite source never yields anything.
                ListSorter.sortList(list, SortComparators.DEFAULT);
                return list.iterator();
            }
            default:
                // Every kind above 4 treats the source as a CharSequence and iterates over its
                // lines.
                return new LineIterator((CharSequence) source);
        }
    }

    public MultiSourceIterable(final Object source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }
}
