package unnamed;

import java.util.Iterator;

/** The iterator of Kotlin's mapped sequence: each element of the source through the transform. */
public final class MappedIterator implements Iterator {
    public final Iterator source;
    public final kotlin.jvm.functions.Function1 transform;

    public MappedIterator(MappedSequence sequence) {
        this(sequence.source.iterator(), sequence.transform);
    }

    public MappedIterator(Iterator source, kotlin.jvm.functions.Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return transform.invoke(source.next());
    }
}
