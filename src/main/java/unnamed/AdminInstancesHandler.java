/*
 * Handles a new search text or a new instance filter on the admin instances screen, chosen by the
 * kind byte: kind 0 takes a String query and any other kind takes an InstanceFilter. Each path
 * compares the new value with the view model's current one. On a change it rebinds the list
 * layout's paging source to the activity's adapter, stores the value in the saved state and
 * refreshes the paged items. Every call then updates the empty state and returns the shared unit
 * object.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class AdminInstancesHandler implements fz2 {
    public final byte kind;
    public final AdminInstancesActivity activity;
    public final AdminListLayout layout;

    public AdminInstancesHandler(AdminInstancesActivity adminInstancesActivity, AdminListLayout adminListLayout, byte b) {
        this.kind = b;
        this.activity = adminInstancesActivity;
        this.layout = adminListLayout;
    }

    @Override
    public final Object a(Object obj) {
        byte b = this.kind;
        UnitObject unitObject = UnitObject.instance;
        AdminListLayout adminListLayout = this.layout;
        AdminInstancesActivity adminInstancesActivity = this.activity;
        switch (b) {
            case 0:
                String str = (String) obj;
                int i = AdminInstancesActivity.INITIAL_STATE;
                str.getClass();
                // The text is trimmed before the comparison, so going from "abc" to "abc " counts
                // as no change and the paging source is not rebound.
                if (!DrawerUtils.equalsNullSafe(StringUtils2.trim(str).toString(), ((StateFlow) adminInstancesActivity.getViewModel().query).getValue())) {
                    adminListLayout.bindPagingSource(adminInstancesActivity.adapter);
                }
                FilterSortViewModel viewModel = adminInstancesActivity.getViewModel();
                viewModel.getClass();
                // This is the same trimmed comparison as above. Only a real change is written to
                // the saved state under "query" and followed by a refresh.
                if (!DrawerUtils.equalsNullSafe(StringUtils2.trim(str).toString(), ((StateFlow) viewModel.query).getValue())) {
                    viewModel.savedStateHandle.set("query", StringUtils2.trim(str).toString());
                    viewModel.pagedItems.refresh();
                }
                // Runs on every call, whether or not the query changed, so the empty state always
                // reflects the latest input.
                adminInstancesActivity.updateEmptyState();
                return unitObject;
            default:
                InstanceFilter instanceFilter = (InstanceFilter) obj;
                instanceFilter.getClass();
                int i2 = AdminInstancesActivity.INITIAL_STATE;
                // The filters are compared with != (by reference), not with equals.
                if (instanceFilter != ((StateFlow) adminInstancesActivity.getViewModel().filter).getValue()) {
                    adminListLayout.bindPagingSource(adminInstancesActivity.adapter);
                }
                FilterSortViewModel viewModel2 = adminInstancesActivity.getViewModel();
                viewModel2.getClass();
                MutableStateFlow mutableFilter = viewModel2.mutableFilter;
                if (instanceFilter != mutableFilter.getValue()) {
                    // The filter is stored by its name(). The mutable flow takes the new value
                    // before refresh is called.
                    viewModel2.savedStateHandle.set("filter", instanceFilter.name());
                    mutableFilter.setValue(instanceFilter);
                    viewModel2.pagedItems.refresh();
                }
                adminInstancesActivity.updateEmptyState();
                return unitObject;
        }
    }
}
