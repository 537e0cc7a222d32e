/*
 * Holds the about screen's views, already found and cast, as final fields so the screen can reach
 * each one directly. The constructor takes the root and every child in one fixed order, and
 * getRoot returns the coordinator root as ViewBinding requires. Nothing here finds or checks
 * views, so the caller must pass each one already typed.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the about screen (activity_about), in the order ActivityFactory's kind 0 binds it. */
public final class ActivityAboutBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView aboutLicenseInfoTextView;
    public final Button aboutLicensesButton;
    public final TextView aboutPoweredByTusky;
    public final Button aboutSourceButton;
    /**
     * includedToolbar is a ToolbarBinding rather than a view, because the included toolbar layout
     * comes bound as its own binding.
     */
    public final ToolbarBinding includedToolbar;
    public final Button tuskyProfileButton;
    public final TextView versionTextView;

    public ActivityAboutBinding(CoordinatorLayout root, TextView aboutLicenseInfoTextView, Button aboutLicensesButton,
                                TextView aboutPoweredByTusky, Button aboutSourceButton, ToolbarBinding includedToolbar,
                                Button tuskyProfileButton, TextView versionTextView) {
        this.root = root;
        this.aboutLicenseInfoTextView = aboutLicenseInfoTextView;
        this.aboutLicensesButton = aboutLicensesButton;
        this.aboutPoweredByTusky = aboutPoweredByTusky;
        this.aboutSourceButton = aboutSourceButton;
        this.includedToolbar = includedToolbar;
        this.tuskyProfileButton = tuskyProfileButton;
        this.versionTextView = versionTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
