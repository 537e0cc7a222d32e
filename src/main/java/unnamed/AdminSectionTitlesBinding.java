/*
 * Holds two section title views for one layout and exposes the top title as the layout's root
 * view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;

public final class AdminSectionTitlesBinding implements ViewBinding {
    public final AdminSectionTitle bottomTitle;
    public final AdminSectionTitle topTitle;

    public AdminSectionTitlesBinding(AdminSectionTitle adminSectionTitle, AdminSectionTitle adminSectionTitle2) {
        this.topTitle = adminSectionTitle;
        this.bottomTitle = adminSectionTitle2;
    }

    /**
     * The bottom title is not part of the returned root and is reached through its own field.
     */
    @Override
    public final View getRoot() {
        return this.topTitle;
    }
}
