package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;

/**
 * An admin screen's retry after its load failed; kind 3 loads the dashboard again.
 */
public final class RetryCallback implements Provider2 {
    public final AdminDashboardActivity activity;
    public final byte kind;

    public RetryCallback(AdminDashboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        activity.getViewModel().reload();
        return UnitObject.instance;
    }
}
