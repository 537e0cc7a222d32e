package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements SequenceSource {
    public final AtomicReference sequence;

    public OnceSequence(SequenceSource sequence) {
        this.sequence = new AtomicReference(sequence);
    }

    @Override
    public Iterator iterator() {
        // getAndSet(null) hands the wrapped sequence to exactly one caller. Every later call goes
        // to throwIllegalState.
        SequenceSource sequence = (SequenceSource) this.sequence.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        } else {
            String message = "This sequence can be consumed only once.";
            CollectionFactory.throwIllegalState(message);
            return null;
        }
    }

}
