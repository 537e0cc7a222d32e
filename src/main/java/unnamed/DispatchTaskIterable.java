package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.List;

/**
 * SwitchableIterable's kind 1, moved out of it: a DispatchTask whose target is a List, iterated
 * through WrappingIterator.
 */
public final class DispatchTaskIterable implements Iterable, KMappedMarker {
    public final Object source;

    public DispatchTaskIterable(Object source) {
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new WrappingIterator(((List) ((DispatchTask) this.source).target).iterator());
    }
}
