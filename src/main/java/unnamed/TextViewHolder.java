/*
 * RecyclerView view holder whose whole item view is one TextView, kept in textView for binding.
 */
package unnamed;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
  public final TextView textView;

  public TextViewHolder(final TextView textView) {
    super(textView);
    this.textView = textView;
  }
}
