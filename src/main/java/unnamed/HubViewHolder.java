package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder of the admin hub's list: holds the binding made for the row's view type.
 */
public final class HubViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public HubViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
