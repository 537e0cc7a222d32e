package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of ListsForAccountAdapter (item_lists_for_account): its views and the adapter it is in. */
public final class ListForAccountViewHolder extends RecyclerView.ViewHolder {
    public final ListsForAccountAdapter adapter;
    public final LayoutBinding binding;

    public ListForAccountViewHolder(ListsForAccountAdapter adapter, LayoutBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
