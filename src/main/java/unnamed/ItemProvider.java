package unnamed;

import java.util.List;

public final class ItemProvider implements PageFactory {
    public final StatusListFragment fragment;

    public ItemProvider(StatusListFragment fragment) {
        this.fragment = fragment;
    }

    public void refreshAndReload() {
        StatusListFragment fragment = this.fragment;
        // The counter is bumped before the adapter resets. A pending refresh, if any, is
        // dispatched only after the reset.
        fragment.getAdapter().state.counter++;
        fragment.getAdapter().reset();
        PendingRequest pending = fragment.pendingRefresh;
        if (pending != null) {
            fragment.dispatch(pending);
        }

    }

    /** The timeline again after a tab filter changed: its page is read again and the rows filtered anew. */
    public void refreshTabs() {
        this.fragment.updateStatusList(true);
    }

    @Override
    public PageItem createPage(int index) {
        List displayed = this.fragment.pager.source.items;
        // Throws NullPointerException here when items is null, before any indexing.
        displayed.getClass();
        return (PageItem) CollectionUtils.getElement(index, displayed);
    }
}
