/*
 * Result node that carries a list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListResult extends BlockNode {
    public final ArrayList items;

    public ItemListResult(ArrayList items) {
        this.items = items;
    }
}
