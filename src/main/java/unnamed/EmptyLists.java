/*
 * A single read-only list with no elements. Any get throws because size is 0, and AbstractList's
 * equals makes it equal to every other empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The empty read-only list (Kotlin's EmptyList object).
 */
public final class EmptyLists extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyLists INSTANCE = new EmptyLists();

    private EmptyLists() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    /**
     * A deserialized copy is swapped for INSTANCE, so the one shared object stays in use.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
