/*
 * Item holder for a rule row that keeps its binding and a callbacks object, using the binding's
 * root as the item view.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RuleViewHolder extends RecyclerView.ViewHolder {

    public final StatusDisplayOptions callbacks;

    public final RuleItemBinding binding;

    public RuleViewHolder(RuleItemBinding binding, StatusDisplayOptions callbacks) {
        // The binding's root must be a ConstraintLayout or this cast throws.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.callbacks = callbacks;
    }
}
