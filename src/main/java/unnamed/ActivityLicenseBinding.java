/*
 * Holds the licences screen's root, its bound toolbar and the licences list, stored as given with
 * no checks, and getRoot returns the root.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the licences screen (activity_license), in the order ActivityFactory's kind 13 binds it. */
public final class ActivityLicenseBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ToolbarBinding includedToolbar;
    /**
     * This class sets no adapter or layout manager on the list; it only keeps the reference.
     */
    public final RecyclerView licenses;

    public ActivityLicenseBinding(CoordinatorLayout root, ToolbarBinding includedToolbar, RecyclerView licenses) {
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.licenses = licenses;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
