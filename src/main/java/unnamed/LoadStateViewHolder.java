package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder of a list's load-state row. */
public final class LoadStateViewHolder extends RecyclerView.ViewHolder {
    public final ItemNetworkStateBinding binding;

    public LoadStateViewHolder(ItemNetworkStateBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
