/*
 * Fills in the hooks of VisibleTextScrollListener for a list of accounts, with the behavior chosen
 * by kind; only kind 0 does any work. For kind 0, host is an AccountsInListFragment and controller
 * is a Ref.ObjectRef holding a FilterState. Positions map to display names taken from the current
 * list of the fragment's header adapter. Scroll events are forwarded to the paging controller of
 * the view model's current ListQueryState. Every other kind returns null, -1 or false, or does
 * nothing; shouldReport alone defers to the superclass for all kinds.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.Job;

public final class ListItemHandler extends VisibleTextScrollListener {
    public final byte kind;
    /**
     * Read only by isEnabled, where kind 0 expects a Ref.ObjectRef whose element is a FilterState
     * or null.
     */
    public final Object controller;
    /**
     * Kind 0 expects the AccountsInListFragment that owns the list and the view model.
     */
    public final Object host;

    public ListItemHandler(LinearLayoutManager linearLayoutManager, Object obj, Object obj2, byte b) {
        super(linearLayoutManager);
        this.kind = b;
        this.controller = obj;
        this.host = obj2;
    }

    @Override
    public final String textForPosition(int i) {
        byte b = this.kind;
        Object obj = this.host;
        String str = null;
        switch (b) {
            case 0:
                // Looks up position i in the differ's current list via CollectionUtils2.getOrNull;
                // when no account comes back, the text is null.
                Account3 account3 = (Account3) CollectionUtils2.getOrNull(i, ((AsyncListDiffer) ((AccountsInListFragment) obj).headerAdapter.state).getCurrentList());
                if (account3 != null) {
                    str = account3.getDisplayName();
                }
                return str;
            default:
                // Any other kind (the timeline) is ConversationScrollHandler's.
                return str;
        }
    }

    @Override
    public final int indexOfText(String str) {
        byte b = this.kind;
        Object obj = this.host;
        Object obj2 = null;
        // Acts as a null check: a null str throws NullPointerException before any search.
        str.getClass();
        int i = -1;
        switch (b) {
            case 0:
                // Linear scan for the first account whose display name equals str. With names [A,
                // B, B] and str B, the result is 1; no match leaves -1.
                Iterator it = ((AsyncListDiffer) ((AccountsInListFragment) obj).headerAdapter.state).getCurrentList().iterator();
                int i2 = 0;
                while (true) {
                    if (it.hasNext()) {
                        if (DrawerUtils.equalsNullSafe(((Account3) it.next()).getDisplayName(), str)) {
                            obj2 = Integer.valueOf(i2);
                            break;
                        }
                        i2++;
                    } else {
                        break;
                    }
                }
                Integer num = (Integer) obj2;
                if (num != null) {
                    i = num.intValue();
                }
                return i;
            default:
                // Any other kind (the timeline) is ConversationScrollHandler's.
                return i;
        }
    }

    @Override
    public final void onNearEdge(RecyclerView recyclerView, int i) {
        byte b = this.kind;
        recyclerView.getClass();
        switch (b) {
            case 0:
                // When there is no current query state, reaching the edge does nothing.
                ListQueryState listQueryState = (ListQueryState) ((AccountsInListFragment) this.host).getViewModel().queryState.getValue();
                if (listQueryState != null) {
                    listQueryState.pagingController.tryAdvance();
                }
                return;
            default:
                // Any other kind (the timeline) is ConversationScrollHandler's.
                return;
        }
    }

    @Override
    public final void onRangeChanged(int i, int i2, Boolean bool) {
        byte b = this.kind;
        Object obj = this.host;
        String str = null;
        switch (b) {
            case 0:
                AccountsInListFragment accountsInListFragment = (AccountsInListFragment) obj;
                RelationshipViewModel2 viewModel = accountsInListFragment.getViewModel();
                // Only the first position i is turned into text and passed with bool to setQuery;
                // i2 is not used.
                String textForPosition = ListItemHandler.this.textForPosition(i);
                ListQueryState listQueryState = (ListQueryState) viewModel.queryState.getValue();
                if (listQueryState != null) {
                    listQueryState.pagingController.setQuery(textForPosition, bool);
                }
                return;
            default:
                // Any other kind (the timeline) is ConversationScrollHandler's.
                return;
        }
    }

    @Override
    public final boolean isEnabled() {
        byte b = this.kind;
        Object obj = this.controller;
        boolean z = true;
        switch (b) {
            case 0:
                // Enabled only when a FilterState has been set and the current paging controller
                // reports it as current; a null element or a null query state gives false.
                FilterState filterState = (FilterState) ((Ref.ObjectRef) obj).element;
                if (filterState != null) {
                    RelationshipViewModel2 viewModel = ((AccountsInListFragment) this.host).getViewModel();
                    viewModel.getClass();
                    ListQueryState listQueryState = (ListQueryState) viewModel.queryState.getValue();
                    if (listQueryState != null && listQueryState.pagingController.isCurrent(filterState)) {
                        return z;
                    }
                    return false;
                }
                return false;
            default:
                // Any other kind (the timeline) is ConversationScrollHandler's.
                return false;
        }
    }

    @Override
    public final void onScanStart(RecyclerView recyclerView) {
        byte b = this.kind;
        recyclerView.getClass();
        switch (b) {
            case 0:
                ListQueryState listQueryState = (ListQueryState) ((AccountsInListFragment) this.host).getViewModel().queryState.getValue();
                if (listQueryState != null) {
                    // The result of canAutoLoad is discarded.
                    listQueryState.pagingController.canAutoLoad();
                }
                return;
            default:
                // Any other kind (the timeline) is ConversationScrollHandler's.
                return;
        }
    }

    @Override
    public boolean shouldReport(RecyclerView recyclerView) {
        byte b = this.kind;
        Object obj = this.controller;
        switch (b) {
            default:
                return super.shouldReport(recyclerView);
        }
    }
}
