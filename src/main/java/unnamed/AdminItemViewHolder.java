package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row of the report pane: the binding made for its view type, and for a post row the post's
 * card holder (null for the other rows).
 */
public final class AdminItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;
    public final AdminPostViewHolder postHolder;

    public AdminItemViewHolder(ViewBinding binding, AdminPostViewHolder postHolder) {
        super(binding.getRoot());
        this.binding = binding;
        this.postHolder = postHolder;
    }
}
