package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder3 extends BaseViewHolder {

    public final LayoutBinding2 binding;

    public final ScheduledTootAdapter callbacks;

    /**
     * The binding root must be a ConstraintLayout, or the cast throws.
     */
    public ConstraintViewHolder3(final ScheduledTootAdapter listener, final LayoutBinding2 layoutBinding2) {
        super((ConstraintLayout) layoutBinding2.root);
        this.callbacks = listener;
        this.binding = layoutBinding2;
    }
}
