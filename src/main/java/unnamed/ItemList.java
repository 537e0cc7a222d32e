/*
 * Block node holding a list of items; the list must be non-null.
 */
package unnamed;

import java.util.List;

public final class ItemList extends BlockNode {
    public final List items;

    public ItemList(List list) {
        super();
        list.getClass();
        this.items = list;
    }
}
