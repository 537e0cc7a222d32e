/*
 * Click listener for a list row that swaps the clicked view for targetView. It reports the row's
 * adapter position to callback.onToggle, with false for kind 0 and true for any other kind, then
 * hides the clicked view and shows the target. Kind 0 casts targetView to TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ToggleVisibilityListener implements View.OnClickListener {
  public final byte kind;
  public final RowViewHolderRef holder;
  public final ListenerSink callback;
  public final View targetView;

  public ToggleVisibilityListener(RowViewHolderRef holder, ListenerSink callback, View targetView, byte b) {
    kind = b;
    this.holder = holder;
    this.callback = callback;
    this.targetView = targetView;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    int i = this.kind;
    View targetView = this.targetView;
    ListenerSink callback = this.callback;
    RowViewHolderRef holder = this.holder;
    switch (i) {
      case 0:
        TextView expandTextView = (TextView) targetView;
        RecyclerView.ViewHolder viewHolder = holder.viewHolder;
        // A position of -1 means the holder is not bound to an adapter item, so the callback is
        // skipped but the views still swap.
        if (viewHolder.getAdapterPosition() != -1) {
          callback.onToggle(viewHolder.getAdapterPosition(), false);
        }
        it.setVisibility(8);
        expandTextView.setVisibility(0);
        break;
      default:
        RecyclerView.ViewHolder viewHolder2 = holder.viewHolder;
        if (viewHolder2.getAdapterPosition() != -1) {
          callback.onToggle(viewHolder2.getAdapterPosition(), true);
        }
        it.setVisibility(8);
        targetView.setVisibility(0);
        break;
    }
  }
}
