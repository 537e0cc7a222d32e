/*
 * Saves an admin maintenance form whenever the watched text changes. afterTextChanged rebuilds a
 * request from the form and the two selected lists via AdminMaintenanceActivity.buildRequest. It
 * stores the request's six string fields in a Bundle under the category's name in the view model's
 * accountRepository, then drops the category's entry from the mediaState map. The other two
 * callbacks do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity;

import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MaintenanceTextWatcher implements TextWatcher {
    public final AdminMaintenanceActivity activity;
    public final AdminTask category;
    public final MaintenanceForm filterState;
    /**
     * Both lists are held by reference, not copied, so items added to either list later are
     * included in the next saved request.
     */
    public final ArrayList selectedDomains;
    public final ArrayList selectedUrls;

    public MaintenanceTextWatcher(AdminMaintenanceActivity adminMaintenanceActivity, AdminTask adminTask, MaintenanceForm filterState, ArrayList arrayList, ArrayList arrayList2) {
        this.activity = adminMaintenanceActivity;
        this.category = adminTask;
        this.filterState = filterState;
        this.selectedDomains = arrayList;
        this.selectedUrls = arrayList2;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        int i = AdminMaintenanceActivity.INITIAL_VALUE;
        InputValidator viewModel = this.activity.getViewModel();
        AdminTask category = this.category;
        MaintenanceForm filterState = this.filterState;
        MaintenanceDraft buildRequest = AdminMaintenanceActivity.buildRequest(filterState, this.selectedDomains, this.selectedUrls);
        viewModel.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("days", buildRequest.days);
        bundle.putString("domain", buildRequest.domain);
        bundle.putString("email", buildRequest.email);
        bundle.putString("message", buildRequest.message);
        bundle.putString("urls", buildRequest.urls);
        bundle.putString("queue", buildRequest.queue);
        viewModel.accountRepository.set(category.name(), bundle);
        MutableStateFlow stateFlowHolder = viewModel.mediaState;
        // Retries until compareAndSet succeeds: if another writer changes mediaState between
        // getValue and the set, the map is read again and the removal reapplied, so neither update
        // is lost. E.g. {A: x, B: y} with category A ends as {B: y}.
        while (true) {
            Object value = stateFlowHolder.getValue();
            if (stateFlowHolder.compareAndSet(value, MapsKt.minus((Map) value, category))) {
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
