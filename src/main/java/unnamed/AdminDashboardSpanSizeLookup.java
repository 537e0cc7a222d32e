/*
 * Sets grid cell widths for the admin dashboard: a metric item takes one span, and any other item
 * takes the adapter's full row count.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;

public final class AdminDashboardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AdminDashboardActivity activity;

    public AdminDashboardSpanSizeLookup(AdminDashboardActivity adminDashboardActivity) {
        this.activity = adminDashboardActivity;
    }

    @Override
    public final int getSpanSize(int i) {
        AdminDashboardAdapter adapter = this.activity.adapter;
        Object itemAtPosition = adapter.getItem(i);
        // For example, with rowCount 3, a metric fills one of three columns and any other item
        // spans all three.
        return itemAtPosition instanceof MetricItem ? 1 : adapter.rowCount;
    }
}
