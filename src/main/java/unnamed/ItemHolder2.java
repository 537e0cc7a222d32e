package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder2 extends RecyclerView.ViewHolder {
    public final ItemData item;

    /**
     * Hands the item's root view to the base holder and keeps the item itself.
     */
    public ItemHolder2(ItemData itemData) {
        super(itemData.root);
        this.item = itemData;
    }
}
