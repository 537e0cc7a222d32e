package unnamed;

import java.util.ArrayList;

public final class ItemList2 extends BlockNode {
    public final ArrayList items;

    /**
     * The list is stored as passed, so later changes to it show through here.
     */
    public ItemList2(ArrayList items) {
        this.items = items;
    }
}
