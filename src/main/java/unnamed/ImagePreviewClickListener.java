package unnamed;

import android.view.View;

/**
 * An image preview's tap (ClickActionHandler's kind 1, moved out of that merged listener): handed
 * to the sink with the row's position.
 */
public final class ImagePreviewClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public ImagePreviewClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            ImagePreviewViewHolder holder0 = (ImagePreviewViewHolder) first;
            ListenerSink fragment = (ListenerSink) second;
            int pos = holder0.getBindingAdapterPosition();
            if (pos == -1) return;
            view.getClass();
            fragment.onViewClick(view, pos);
            return;
        }
    }
}
