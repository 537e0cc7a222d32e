/*
 * Forwards each change of the selection list to the status list adapter of the holder's host as
 * the matching RecyclerView range notification, so only the affected rows redraw. The adapter is
 * looked up again on every event and not kept, so events that arrive while the host has no adapter
 * are dropped, and an adapter set later receives the events after that.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

/** The selection list's changes (MediaSelectionHolder), passed on to its host's status list. */
public final class MediaListCallback implements ListUpdateCallback {
    /**
     * The holder whose host owns the adapter; every callback reads through it instead of holding
     * the adapter.
     */
    public final MediaSelectionHolder holder;

    public MediaListCallback(MediaSelectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInserted(int position, int count) {
        StatusListAdapter adapter = this.holder.host.getAdapter();
        if (adapter != null) {
            adapter.notifyItemRangeInserted(position, count);
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        StatusListAdapter adapter = this.holder.host.getAdapter();
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(position, count);
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        StatusListAdapter adapter = this.holder.host.getAdapter();
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        StatusListAdapter adapter = this.holder.host.getAdapter();
        if (adapter != null) {
            // The payload is passed on unchanged, so the adapter can do a partial rebind of the
            // changed rows.
            adapter.notifyItemRangeChanged(position, count, payload);
        }
    }
}
