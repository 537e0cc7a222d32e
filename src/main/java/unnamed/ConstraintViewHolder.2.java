package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends BaseViewHolder {
    public final HeaderBinding2 binding;
    public final InstanceListFragment callbacks;

    public ConstraintViewHolder(HeaderBinding2 headerBinding, InstanceListFragment instanceListFragment) {
        // The binding root must be a ConstraintLayout; any other view fails this cast.
        super((ConstraintLayout) headerBinding.root);
        this.binding = headerBinding;
        this.callbacks = instanceListFragment;
    }
}
