/*
 * Turns a tap on an expandable row into an item click with the row's adapter position. The
 * position is read when the tap happens, so it stays right after rows above have moved.
 */
package unnamed;

import android.view.View;

/**
 * An expandable row's tap (ClickActionHandler's kind 22, moved out of that merged listener).
 */
public final class ExpandableItemClickListener implements View.OnClickListener {
    /**
     * first must be an ExpandableItemBinder and second a ListenerSink, or the tap throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public ExpandableItemClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            ExpandableItemBinder holder0 = (ExpandableItemBinder) first;
            ListenerSink helper = (ListenerSink) second;
            int pos = holder0.holder.getBindingAdapterPosition();
            // -1 means the holder is no longer bound to a row, for example while it is being
            // removed, so the tap is dropped.
            if (pos == -1) return;
            helper.onItemClick(pos);
            return;
        }
    }
}
