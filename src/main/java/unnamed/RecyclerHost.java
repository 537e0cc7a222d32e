package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** androidx's ItemTouchHelper under the name the rules screen gives it. */
public final class RecyclerHost extends ItemTouchHelper {
    public RecyclerHost(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    /** A recycled row: the helper lets go of it as of a row taken off the list. */
    public void onItemRecycled(RecyclerView.ViewHolder holder) {
        onChildViewDetachedFromWindow(holder.itemView);
    }
}
