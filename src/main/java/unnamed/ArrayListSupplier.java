/*
 * Supplies a new ArrayList with initial capacity 2 on every call, so callers never share a list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueSupplier, Serializable {

    @Override
    public Object get() {
        return new ArrayList(2);
    }

}
