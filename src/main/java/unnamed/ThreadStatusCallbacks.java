package unnamed;

import com.fenbevex.tusky.entity.Status;

/** The thread pane's statuses (ThreadFragment.statuses) as a ThreadStatusSource. */
public final class ThreadStatusCallbacks implements ThreadStatusSource {
    public final ThreadFragment fragment;

    public ThreadStatusCallbacks(ThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int statusCount() {
        return fragment.statuses.size();
    }

    @Override
    public final Status getStatus(int position) {
        return ((StatusEntry) fragment.statuses.get(position)).getStatus();
    }

    @Override
    public final StatusViewData getViewData(int position) {
        return ((StatusEntry) fragment.statuses.get(position)).getViewData();
    }

    @Override
    public final void setViewData(int position, StatusViewData viewData) {
        // An edit that leaves the row as it was (an action the server refused) changes no item, so no diff rebinds the
        // row: it is redrawn, as the home list's is, and its buttons drop the state their own tap gave them.
        boolean unchanged = viewData.equals(getViewData(position));
        ((StatusEntry) fragment.statuses.get(position)).setViewData(viewData);
        fragment.updateAdapter();
        StatusListAdapter adapter = fragment.adapter;
        for (int i = 0; unchanged && adapter != null && i < adapter.getItemCount(); i++) {
            if (viewData.isSameItem((DiffItem) adapter.oldList.get(i))) adapter.notifyItemChanged(i);
        }
    }

    /**
     * When an earlier status is removed, the anchor's index moves down one and stays on the same
     * status. Removing the anchor or a later status leaves it unchanged.
     */
    @Override
    public final void removeAt(int position) {
        fragment.statuses.remove(position);
        if (position < fragment.threadPosition) {
            fragment.threadPosition--;
        }
    }
}
