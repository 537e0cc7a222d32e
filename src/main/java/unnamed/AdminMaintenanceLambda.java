/*
 * Defers a call that asks the activity's view model to select the request's task, passing a
 * SuspendingAction built with code 16, the view model and the same request. Case 0 and the default
 * case do the same work, so the mode value does not change the outcome, and each returns the
 * shared Unit instance.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity;

public final class AdminMaintenanceLambda implements Provider2 {
    public final byte mode;
    public final AdminMaintenanceActivity activity;
    public final MaintenanceRequest request;

    public AdminMaintenanceLambda(AdminMaintenanceActivity adminMaintenanceActivity, MaintenanceRequest maintenanceRequest, byte b) {
        this.mode = b;
        this.activity = adminMaintenanceActivity;
        this.request = maintenanceRequest;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        final UnitObject unitObject = UnitObject.instance;
        MaintenanceRequest maintenanceRequest = this.request;
        switch (b) {
            case 0:
                int i = AdminMaintenanceActivity.INITIAL_VALUE;
                AdminAccountViewModel viewModel = this.activity.getViewModel();
                // If the activity returns no view model, this throws NullPointerException before
                // selectItem is reached.
                viewModel.getClass();
                viewModel.selectItem(maintenanceRequest.getTask(), new SuspendingAction((byte) 16, null, viewModel, maintenanceRequest));
                // Returns Unit because Provider2 callers expect an object even when no value is
                // produced.
                return unitObject;
            default:
                int i2 = AdminMaintenanceActivity.INITIAL_VALUE;
                AdminAccountViewModel viewModel2 = this.activity.getViewModel();
                viewModel2.getClass();
                viewModel2.selectItem(maintenanceRequest.getTask(), new SuspendingAction((byte) 16, null, viewModel2, maintenanceRequest));
                return unitObject;
        }
    }
}
