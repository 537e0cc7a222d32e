/*
 * RecyclerView holder that keeps an AdminLogEntryBinding and uses its rootView, cast to
 * ConstraintLayout, as the item view.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final AdminLogEntryBinding binding;

    public ConstraintViewHolder(AdminLogEntryBinding multiLayoutBinding) {
        super((ConstraintLayout) multiLayoutBinding.rootView);
        this.binding = multiLayoutBinding;
    }
}
