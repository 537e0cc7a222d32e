package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/** View binding of item_admin_report_summary, whose root is the chip group itself. */
public final class AdminReportSummaryBinding implements ViewBinding {
    public final ChipGroup root;
    public final ChipGroup chips;

    public AdminReportSummaryBinding(ChipGroup root, ChipGroup chips) {
        this.root = root;
        this.chips = chips;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
