package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the rules list (item_admin_rule). */
public final class AdminRuleViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding2 binding;

    public AdminRuleViewHolder(MultiLayoutBinding2 binding) {
        super(binding.root);
        this.binding = binding;
    }
}
