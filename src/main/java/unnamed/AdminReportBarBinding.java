package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.google.android.material.button.MaterialButton;

import social.ree.chudsky.R;

/**
 * View binding of the report pane's action bar (view_admin_report_bar): its two buttons, which
 * AdminReportFragment.bindButton fills with ReportActionKinds. AdminReportBinder names it
 * DialogBinding, a name two other bindings (a settings card, an options list) also take.
 */
public final class AdminReportBarBinding implements ViewBinding {
    public final AdminBarLayout root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public AdminReportBarBinding(AdminBarLayout root, MaterialButton firstButton, MaterialButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static AdminReportBarBinding bind(View view) {
        return new AdminReportBarBinding((AdminBarLayout) view, view.findViewById(R.id.firstButton),
                view.findViewById(R.id.secondButton));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
