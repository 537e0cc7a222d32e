/*
 * RecyclerView holder built from a view binding: the binding's root becomes the item view, and the
 * binding is kept for later access.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemHolder2 extends RecyclerView.ViewHolder {
    public final ViewBinding item;

    public ItemHolder2(ViewBinding itemData) {
        super(itemData.getRoot());
        this.item = itemData;
    }
}
