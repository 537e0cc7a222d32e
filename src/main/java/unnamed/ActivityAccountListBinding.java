/*
 * Inflates activity_account_list detached from any parent, finds the included toolbar, and wraps
 * the root and the toolbar's binding in one object. The root is cast to CoordinatorLayout, so the
 * layout's top view must be one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/**
 * View binding of activity_account_list (the toolbar over a fragment container), which
 * ActivityFactory's kinds 1 and 11 inflate for the account list and the hidden domains screens.
 */
public final class ActivityAccountListBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ToolbarBinding includedToolbar;

    public ActivityAccountListBinding(CoordinatorLayout root, ToolbarBinding includedToolbar) {
        this.root = root;
        this.includedToolbar = includedToolbar;
    }

    public static ActivityAccountListBinding inflate(LayoutInflater inflater) {
        // A null parent with false for attach returns the view unattached, and the caller then
        // sets it as content.
        View view = inflater.inflate(R.layout.activity_account_list, null, false);
        View toolbar = ViewLookup.findChildView(view, R.id.includedToolbar);
        // Without a toolbar, ErrorReporter.fail gets a message naming the missing ID by its
        // resource name, and inflate returns null, so callers get a null binding in that case.
        if (toolbar == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.includedToolbar)));
            return null;
        }
        return new ActivityAccountListBinding((CoordinatorLayout) view, ToolbarBinding.bind(toolbar));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
