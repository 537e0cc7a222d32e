/*
 * Test applied to one adapter item at a given position; it returns whether the item matches.
 */
package unnamed;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

public interface FilterPredicate {
    boolean matches(IAdapter source, IItem item, int position);
}
