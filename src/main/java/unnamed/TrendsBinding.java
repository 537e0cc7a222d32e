/*
 * Inflates the admin trends screen and binds its toolbar, tab strip, list container and progress
 * view. If the layout lacks any of these views, it fails at once instead of failing later on a
 * null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import social.ree.chudsky.R;

/**
 * View binding of the admin trends screen (activity_admin_trends): the toolbar, the tabs, the
 * progress and the container of the tabs' lists.
 */
public final class TrendsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ToolbarBinding includedToolbar;
    public final TabLayout tabLayout;
    public final FrameLayout container;
    public final View progressBar;

    public TrendsBinding(LinearLayout root, ToolbarBinding includedToolbar, TabLayout tabLayout, FrameLayout container, View progressBar) {
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.tabLayout = tabLayout;
        this.container = container;
        this.progressBar = progressBar;
    }

    public static TrendsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller must set the returned root
        // as its content.
        View root = inflater.inflate(R.layout.activity_admin_trends, null, false);
        // missingId moves forward just before each lookup. When a lookup returns null, it
        // therefore names that view, and the nested ifs stop at the first view missing.
        int missingId = R.id.includedToolbar;
        View toolbar = Objects2.findChildViewById(root, R.id.includedToolbar);
        if (toolbar != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) Objects2.findChildViewById(root, R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.container;
                FrameLayout container = (FrameLayout) Objects2.findChildViewById(root, R.id.container);
                if (container != null) {
                    missingId = R.id.progressBar;
                    View progressBar = Objects2.findChildViewById(root, R.id.progressBar);
                    if (progressBar != null) {
                        // The cast assumes that the layout's root is a LinearLayout.
                        return new TrendsBinding((LinearLayout) root, toolbarBinding, tabLayout, container, progressBar);
                    }
                }
            }
        }
        // The exception message carries the missing view's full resource name, from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
