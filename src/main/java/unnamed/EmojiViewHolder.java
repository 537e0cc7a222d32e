package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the emoji picker's grid (EmojiPickerAdapter): its views and the emoji bound to it, null once recycled. */
public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final EmojiPickerItemBinding binding;
    public CustomEmoji2 emoji;

    public EmojiViewHolder(EmojiPickerItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
