package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root view must be a ConstraintLayout, or the cast in the constructor throws.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding binding;

    public ConstraintViewHolder(MultiLayoutBinding multiLayoutBinding) {
        super((ConstraintLayout) multiLayoutBinding.rootView);
        this.binding = multiLayoutBinding;
    }
}
