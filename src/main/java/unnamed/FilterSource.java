package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Kotlin's filtering sequence: the items of a sequence whose predicate result equals expected
 * (expected false keeps the rejected items).
 */
public final class FilterSource implements Sequence {
    public final Sequence items;
    public final boolean expected;
    public final Function1 predicate;

    public FilterSource(Sequence items, boolean expected, Function1 predicate) {
        this.items = items;
        this.expected = expected;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
