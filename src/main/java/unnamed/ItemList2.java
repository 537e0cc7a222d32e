/*
 * Block node that carries a list of items, stored as given.
 */
package unnamed;

import java.util.List;

public final class ItemList2 extends BlockNode {
    public final List items;

    public ItemList2(List items) {
        this.items = items;
    }
}
