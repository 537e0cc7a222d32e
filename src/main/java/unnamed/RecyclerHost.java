package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/** androidx's ItemTouchHelper under the name the rules screen gives it. */
public final class RecyclerHost extends ItemTouchHelper {
    public RecyclerHost(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
