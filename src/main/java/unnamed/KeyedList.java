/*
 * Declares a single accessor that returns its key as a list of K.
 */
package unnamed;

import java.util.List;

public interface KeyedList<K> {
    List<K> getKey();
}
