package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A report row of the admin reports list; its item view is the binding's root. */
public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public SelectableViewHolder(ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
