/*
 * A no-argument callback for SearchFragment whose behavior is chosen by descriptor; every path
 * returns UnitObject.instance. Descriptor 0 always refreshes, using footerAdapter when it is set
 * and getAdapter() otherwise. Any other value refreshes only under the conditions below.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class ProcessActionTask implements Provider2 {
    public final byte descriptor;
    public final SearchFragment owner;

    public ProcessActionTask(SearchFragment searchFragment, byte fieldValue) {
        this.descriptor = fieldValue;
        this.owner = searchFragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.descriptor;
        PagedDataHolder pagedDataHolder = null;
        UnitObject unitObject = UnitObject.instance;
        SearchFragment searchFragment = this.owner;
        switch (b) {
            case 0:
                KProperty[] delegates = SearchFragment.BINDING_DELEGATES;
                PagedDataHolder pagedDataHolder2 = searchFragment.footerAdapter;
                PagedDataHolder adapter = pagedDataHolder2;
                if (pagedDataHolder2 == null) {
                    adapter = searchFragment.getAdapter();
                }
                adapter.refresh();
                return unitObject;
            // Other values refresh in two cases: footerAdapter is absent and the last load states
            // exist and are incomplete, or footerAdapter is set and the fragment is refreshing.
            // Otherwise nothing happens.
            default:
                if (searchFragment.footerAdapter == null) {
                    CombinedLoadStates combinedLoadStates = searchFragment.lastLoadStates;
                    if (combinedLoadStates != null && combinedLoadStates.isIncomplete) {
                        // footerAdapter was found null just above, so this falls back to
                        // getAdapter().
                        PagedDataHolder pagedDataHolder3 = searchFragment.footerAdapter;
                        if (pagedDataHolder3 == null) {
                            pagedDataHolder3 = searchFragment.getAdapter();
                        }
                        pagedDataHolder3.refresh();
                    } else {
                        return unitObject;
                    }
                } else if (searchFragment.isRefreshing) {
                    PagedDataHolder pagedDataHolder4 = searchFragment.footerAdapter;
                    if (pagedDataHolder4 != null) {
                        pagedDataHolder = pagedDataHolder4;
                    } else {
                        pagedDataHolder = searchFragment.getAdapter();
                    }
                    pagedDataHolder.refresh();
                }
                return unitObject;
        }
    }
}
