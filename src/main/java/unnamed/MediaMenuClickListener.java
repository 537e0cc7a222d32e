/*
 * Opens the popup menu of a media preview when its menu button is clicked: first is the preview
 * adapter and second is the row's holder, both typed as Object and cast only when the click comes.
 */
package unnamed;

import android.view.View;

/**
 * A media preview's menu button (ClickActionHandler's kind 13, moved out of that merged listener).
 */
public final class MediaMenuClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public MediaMenuClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            MediaPreviewAdapter adapter = (MediaPreviewAdapter) first;
            ProgressViewHolder holder0 = (ProgressViewHolder) second;
            // The position is read when the click comes, not when the row was bound, so it follows
            // rows moved since binding.
            int pos = holder0.getBindingAdapterPosition();
            adapter.showPopupMenu(holder0.progressView, pos);
            return;
        }
    }
}
