/*
 * A Kotlin-visible read-only set whose size comes from the subclass's computeSize hook, since
 * size() is final and delegates there.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractIntSet extends AbstractSet implements Set, KMappedMarker {
    public AbstractIntSet() {
        super();
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    public AbstractIntSet(int i) {}
}
