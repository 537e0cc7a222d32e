package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the admin emoji list, holding its binding. */
public final class AdminEmojiViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdminEmojiBinding binding;

    public AdminEmojiViewHolder(ItemAdminEmojiBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
