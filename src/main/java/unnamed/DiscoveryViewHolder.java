package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

/** A discovery row (item_discovery, its body and title the binding's first and second child) and its screen. */
public final class DiscoveryViewHolder extends RecyclerView.ViewHolder {
    public final DiscoveryActivity activity;
    public final LayoutBinding binding;

    public DiscoveryViewHolder(DiscoveryActivity activity, LayoutBinding binding) {
        super(binding.root);
        this.activity = activity;
        this.binding = binding;
    }
}
