/*
 * Inflates the account posts layout and binds its included app bar through ToolbarBinding and its
 * AdminListLayout, both found by id under the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import social.ree.chudsky.R;

/** View binding of activity_admin_account_posts: the app bar and the list of posts. */
public final class AdminAccountPostsBinding {
    public final LinearLayout root;
    public final ToolbarBinding includedToolbar;
    public final AdminListLayout listLayout;

    public AdminAccountPostsBinding(LinearLayout root, ToolbarBinding includedToolbar, AdminListLayout listLayout) {
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.listLayout = listLayout;
    }

    public static AdminAccountPostsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_account_posts, null, false);
        // The root is cast to LinearLayout, and the app bar found under R.id.appBar is passed to
        // ToolbarBinding.bind, so its toolbar views come through that nested binding.
        return new AdminAccountPostsBinding((LinearLayout) root, ToolbarBinding.bind(root.findViewById(R.id.appBar)),
                root.findViewById(R.id.listLayout));
    }
}
