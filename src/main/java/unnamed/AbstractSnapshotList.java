package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractList;

/**
 * A read-only list (Kotlin's AbstractList): subclasses supply get and size.
 */
public abstract class AbstractSnapshotList extends AbstractList implements KMappedMarker {
    /**
     * The int argument is ignored and behaves like the no-argument constructor.
     */
    public AbstractSnapshotList(int i) {
    }
}
