/*
 * Wraps a dashboard row's view binding and passes the binding's root view to RecyclerView as the
 * holder's item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A dashboard row's holder: the row's binding. */
public final class AdminViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public AdminViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
