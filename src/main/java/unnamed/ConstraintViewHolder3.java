/*
 * A RecyclerView holder whose item view is the binding's root; it keeps the binding and the
 * adapter for later use.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder3 extends RecyclerView.ViewHolder {

    public final LayoutBinding2 binding;

    public final ScheduledTootAdapter callbacks;

    public ConstraintViewHolder3(final ScheduledTootAdapter listener, final LayoutBinding2 layoutBinding2) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        super((ConstraintLayout) layoutBinding2.root);
        this.callbacks = listener;
        this.binding = layoutBinding2;
    }
}
