package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SwitchableIterable implements Iterable, KMappedMarker {
    public final byte kind;
    public final Object source;

    public SwitchableIterable() {
        this.kind = (byte) 0;
        this.source = new CopyOnWriteArrayList();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // kind picks how source is read: 0 a CopyOnWriteArrayList, anything else a Source (kind 1,
        // a DispatchTask whose target is a List, is DispatchTaskIterable's).
        switch (this.kind) {
            case 0:
                // Copy-on-write iterators see a snapshot, so concurrent adds don't throw.
                Iterator it = ((CopyOnWriteArrayList) this.source).iterator();
                it.getClass();
                return it;
            case 1:
                return new WrappingIterator(((List) ((DispatchTask) this.source).target).iterator());
            default:
                DelimitedRanges source = (DelimitedRanges) this.source;
                return new DelimitedRangeIterator(source);
        }
    }

    public SwitchableIterable(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }
}
