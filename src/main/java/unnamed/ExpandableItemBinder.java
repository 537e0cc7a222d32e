package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds an expandable row: the row's holder, whose position a tap on the row hands on
 * (ExpandableItemClickListener).
 */
public final class ExpandableItemBinder {
    public final RecyclerView.ViewHolder holder;

    public ExpandableItemBinder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
