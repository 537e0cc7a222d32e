package unnamed;

import java.util.List;

/** A page's items as the picker diffs them: the items and their count. */
public final class ItemList4 {
    public final List items;
    public final int size;

    public ItemList4(List items) {
        this.items = items;
        this.size = items.size();
    }

    public final Object get(int index) {
        return this.items.get(index);
    }
}
