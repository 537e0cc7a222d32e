/*
 * Wraps a sequence so that it can be iterated only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

public final class OnceSequence implements Sequence {
    public final AtomicReference sequence;

    public OnceSequence(Sequence sequence) {
        this.sequence = new AtomicReference(sequence);
    }

    @Override
    public Iterator iterator() {
        // getAndSet hands the sequence to exactly one caller, even under concurrent calls; every
        // later call sees null and gets the error from CollectionFactory.throwIllegalState.
        Sequence sequence = (Sequence) this.sequence.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        } else {
            String message = "This sequence can be consumed only once.";
            CollectionFactory.throwIllegalState(message);
            return null;
        }
    }

}
