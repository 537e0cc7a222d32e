package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import social.ree.chudsky.R;

/**
 * View binding of the server's posts screen: the app bar and the list of posts (the account posts
 * screen's layout, activity_admin_account_posts).
 */
public final class AdminInstancePostsBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbarBinding;
    public final AdminListLayout refreshLayout;

    public AdminInstancePostsBinding(LinearLayout root, ToolbarBinding toolbarBinding, AdminListLayout refreshLayout) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.refreshLayout = refreshLayout;
    }

    public static AdminInstancePostsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_account_posts, null, false);
        return new AdminInstancePostsBinding((LinearLayout) root, ToolbarBinding.bind(root.findViewById(R.id.appBar)),
                root.findViewById(R.id.listLayout));
    }
}
