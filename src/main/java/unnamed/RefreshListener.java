package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;

/** The dashboard's pull to refresh: loads the dashboard again under the indicator. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AdminDashboardActivity activity;

    public RefreshListener(AdminDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.getViewModel().refresh();
    }
}
