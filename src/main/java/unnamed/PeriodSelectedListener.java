/*
 * Reads the period from the first checked chip's view tag and passes it to the dashboard
 * activity's view model.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/** The dashboard's period chips: the checked chip's period (its tag) is shown. */
public final class PeriodSelectedListener implements ChipGroup.OnCheckedStateChangeListener {
    public final AdminDashboardActivity activity;

    public PeriodSelectedListener(AdminDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // The group can report no checked chip, and then there is nothing to select.
        if (checkedIds.isEmpty()) {
            return;
        }
        Object period = group.findViewById(checkedIds.get(0)).getTag();
        // A chip whose tag is missing or not a DashboardPeriod is ignored.
        if (period instanceof DashboardPeriod) {
            this.activity.getViewModel().selectPeriod((DashboardPeriod) period);
        }
    }
}
