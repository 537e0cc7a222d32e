package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row as its toggle listeners (ToggleVisibilityListener) see it: the view holder whose
 * adapter position they report to the row's callback.
 */
public final class RowViewHolderRef {
    public final RecyclerView.ViewHolder viewHolder;

    public RowViewHolderRef(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
