package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final HeaderBinding2 binding;
    public final InstanceListFragment callbacks;

    public ConstraintViewHolder(HeaderBinding2 headerBinding, InstanceListFragment instanceListFragment) {
        // The binding root must be a ConstraintLayout; any other view fails this cast.
        super((ConstraintLayout) headerBinding.root);
        this.binding = headerBinding;
        this.callbacks = instanceListFragment;
    }
}
