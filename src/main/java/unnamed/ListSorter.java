/*
 * Sorts a list in place with the comparator, skipping lists of zero or one element. A null
 * comparator throws even for those lists.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ListSorter extends CollectionsBase {
    public static void sortList(List list, Comparator comparator) {
        comparator.getClass();
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
