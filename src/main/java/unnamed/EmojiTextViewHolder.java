/*
 * RecyclerView holder whose whole item view is one EmojiTextView, kept in textView so binders can
 * set its text directly.
 */
package unnamed;

import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class EmojiTextViewHolder extends RecyclerView.ViewHolder {
  public final EmojiTextView textView;

  public EmojiTextViewHolder(EmojiTextView emojiTextView) {
    super(emojiTextView);
    this.textView = emojiTextView;
  }
}
