/*
 * A lazy, read-only iterator over a generated sequence. The first element comes from
 * source.provider and each later one from source.factory applied to the element before it, and the
 * first null ends the sequence. hasNext and next compute an element only when state shows none is
 * pending, so a seed of 1 with a factory that returns x + 1 below 3 and null after that yields 1,
 * 2, 3.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class GeneratorIterator implements Iterator, KMappedMarker {
    public int state;
    public final ProviderIterable source;
    public Object current;

    public GeneratorIterator(ProviderIterable providerIterable) {
        this.source = providerIterable;
        // state values: -2 means nothing has been computed yet, -1 means the next element is still
        // to be computed, 0 means the sequence has ended, and 1 means current holds an element
        // ready to return.
        this.state = -2;
    }

    // Computes the next element: from the seed on first use, then from the previous element.
    public final void advance() {
        Object n;
        if (this.state == -2) {
            n = this.source.provider.get();
        } else {
            Mapper mapper = this.source.factory;
            Object obj = this.current;
            // current cannot be null here, because state leaves -2 only after next has returned a
            // non-null element.
            obj.getClass();
            n = mapper.apply(obj);
        }
        this.current = n;
        this.state = n == null ? 0 : 1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.state < 0) {
            advance();
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.state < 0) {
            advance();
        }
        if (this.state != 0) {
            Object obj = this.current;
            obj.getClass();
            // Setting state to -1 puts off calling the factory until the caller asks for more, so
            // the factory never runs for an element nobody asks for.
            this.state = -1;
            return obj;
        }
        // Once the sequence has ended, next reports the missing element through ErrorReporter
        // rather than handing it to the factory.
        ErrorReporter.reportNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
