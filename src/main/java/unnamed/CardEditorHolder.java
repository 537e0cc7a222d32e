/*
 * RecyclerView holder that takes its root card and three child views from a RelayDialogBinding as
 * two emoji text fields and an image button; a binding holding other view types throws
 * ClassCastException.
 */
package unnamed;

import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;

public final class CardEditorHolder extends RecyclerView.ViewHolder {
    public final EmojiEditText firstField;
    public final EmojiEditText secondField;
    public final ImageButton actionButton;

    public CardEditorHolder(RelayDialogBinding binding) {
        super((CardView) binding.root);
        this.firstField = (EmojiEditText) binding.firstChild;
        this.secondField = (EmojiEditText) binding.secondChild;
        this.actionButton = (ImageButton) binding.thirdChild;
    }
}
