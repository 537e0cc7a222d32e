/*
 * A sequence that pairs a source sequence with a transform. Construction only stores the two, and
 * each iterator call returns a new MappedIterator over this object.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class MappedSequence implements Sequence {
    public final Sequence source;
    public final Function1 transform;

    public MappedSequence(Sequence sequence, Function1 function1) {
        this.source = sequence;
        this.transform = function1;
    }

    @Override
    public final Iterator iterator() {
        return new MappedIterator(this);
    }
}
