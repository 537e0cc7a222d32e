/*
 * Kotlin Sequence holding a source sequence and two functions, transform and fallback. Every
 * iterator() call builds a new FlatMapIterator over this object, so traversal is defined entirely
 * by FlatMapIterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FlatMapIterable implements Sequence {
    public final Sequence source;
    public final Function1 transform;
    public final Function1 fallback;

    public FlatMapIterable(Sequence source, Function1 transform, Function1 fallback) {
        this.source = source;
        this.transform = transform;
        this.fallback = fallback;
    }

    @Override
    public final Iterator iterator() {
        return new FlatMapIterator(this);
    }
}
