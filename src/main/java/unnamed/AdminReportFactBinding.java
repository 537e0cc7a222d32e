/*
 * Holds a fact row's views: the root row, its action button and the nested binding of the label
 * and value. The constructor only stores them, and getRoot returns the root row.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.common.AdminShortRow;
import com.google.android.material.button.MaterialButton;

/** View binding of item_admin_report_fact: the fact (label and value) and its action button. */
public final class AdminReportFactBinding implements ViewBinding {
    public final AdminShortRow root;
    public final MaterialButton button;
    public final FactRowBinding fact;

    public AdminReportFactBinding(AdminShortRow root, MaterialButton button, FactRowBinding fact) {
        this.root = root;
        this.button = button;
        this.fact = fact;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
