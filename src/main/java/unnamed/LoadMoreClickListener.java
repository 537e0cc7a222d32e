package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A load-more row's tap (ClickActionHandler's kind 17, moved out of that merged listener): the row
 * is disabled and its position handed on.
 */
public final class LoadMoreClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public LoadMoreClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            LoadMoreViewHolder holder0 = (LoadMoreViewHolder) first;
            Function1 handler = (Function1) second;
            int pos = holder0.getBindingAdapterPosition();
            if (pos == -1) return;
            // The view is disabled before the callback runs, so repeated taps cannot trigger
            // the load again.
            holder0.loadMoreView.setEnabled(false);
            handler.invoke(pos);
            return;
        }
    }
}
