/*
 * A BaseList subclass that adds only the RandomAccess marker, which tells generic algorithms that
 * index-based access is fast.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends BaseList implements RandomAccess {
    public RandomAccessList(ListInfo info, Object context, List list, BaseList callback) {
        super(info, context, list, callback);
    }
}
