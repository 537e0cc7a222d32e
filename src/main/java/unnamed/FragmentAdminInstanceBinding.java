/*
 * bind turns an inflated pane into a binding by casting the root to LinearLayout, binding the
 * nested toolbar through ToolbarBinding, and finding the other views by id before passing them all
 * to the constructor. The constructor only stores what it receives, so it can also be called
 * directly with views found some other way.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import social.ree.chudsky.R;

/**
 * View binding of the admin instance pane (fragment_admin_instance): its toolbar, the refresh
 * layout, the progress, the facts' and actions' columns and the posts button.
 */
public final class FragmentAdminInstanceBinding implements ViewBinding {
    public final LinearLayout root;
    public final ToolbarBinding includedToolbar;
    public final ProgressBar loadingView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout facts;
    public final LinearLayout actions;
    public final MaterialButton postsButton;
    /** The view the pane's snackbars are shown from. */
    public final View coordinator;

    public FragmentAdminInstanceBinding(LinearLayout root, ToolbarBinding includedToolbar, ProgressBar loadingView,
            SwipeRefreshLayout swipeRefreshLayout, LinearLayout facts, LinearLayout actions, MaterialButton postsButton) {
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.loadingView = loadingView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.facts = facts;
        this.actions = actions;
        this.postsButton = postsButton;
        // coordinator is not a separate view but always the root itself, so the pane's snackbars
        // anchor on its own layout.
        this.coordinator = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentAdminInstanceBinding bind(View root) {
        return new FragmentAdminInstanceBinding((LinearLayout) root,
                ToolbarBinding.bind(root.findViewById(R.id.includedToolbar)),
                root.findViewById(R.id.loadingView),
                root.findViewById(R.id.swipeRefreshLayout),
                root.findViewById(R.id.facts),
                root.findViewById(R.id.actions),
                root.findViewById(R.id.postsButton));
    }
}
