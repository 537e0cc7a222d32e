package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * The empty read-only set (Kotlin's EmptySet), under the names the callers use. Callers hold it
 * as its own type and hand it on as a Set of any element type.
 */
public final class EmptySets extends AbstractSet implements Serializable {
    public static final EmptySets INSTANCE = new EmptySets();
    public static final Set EMPTY = INSTANCE;
    public static final Set EMPTY_SET = INSTANCE;

    private EmptySets() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
