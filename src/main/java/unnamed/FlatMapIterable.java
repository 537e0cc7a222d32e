package unnamed;

import java.util.Iterator;

public final class FlatMapIterable implements ValueSequence {
    public final ValueSequence source;
    public final Mapper transform;
    public final Mapper fallback;

    public FlatMapIterable(ValueSequence source, Mapper transform, Mapper fallback) {
        this.source = source;
        this.transform = transform;
        this.fallback = fallback;
    }

    /**
     * Each call creates a new FlatMapIterator over this object. Separate iterations do not share
     * position.
     */
    @Override
    public final Iterator iterator() {
        return new FlatMapIterator(this);
    }
}
