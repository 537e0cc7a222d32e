package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractIntSet extends AbstractSet implements Set, CollectionMarker {
    public AbstractIntSet() {
        super();
    }

    /**
     * size delegates to computeSize, which subclasses must provide.
     */
    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    public AbstractIntSet(int i) {}
}
