/*
 * Contract pairing a single-object map call with an iterator.
 */
package unnamed;

import java.util.Iterator;

public interface Mapper {

    Object map(Object obj);

    Iterator iterator();
}
