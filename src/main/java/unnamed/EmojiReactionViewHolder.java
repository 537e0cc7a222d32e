package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A reaction's row (ChatReactionAdapter's reaction mode): its button, and the least height the layout gives it. */
public final class EmojiReactionViewHolder extends RecyclerView.ViewHolder {
    public final ToolbarBinding binding;
    public final int minHeight;

    public EmojiReactionViewHolder(ToolbarBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.minHeight = ((TextView) binding.toolbar).getMinHeight();
    }
}
