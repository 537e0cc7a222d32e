/*
 * RecyclerView holder whose item view is the binding's root, cast to ConstraintLayout; it keeps
 * the binding and the list fragment so a bound header row can reach both.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class InstanceHeaderViewHolder extends RecyclerView.ViewHolder {
    public final HeaderBinding2 binding;
    public final InstanceListFragment callbacks;

    public InstanceHeaderViewHolder(HeaderBinding2 headerBinding, InstanceListFragment instanceListFragment) {
        super((ConstraintLayout) headerBinding.root);
        this.binding = headerBinding;
        this.callbacks = instanceListFragment;
    }
}
