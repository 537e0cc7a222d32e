/*
 * Holds typed references to the moderation log screen's views. They are created by inflating its
 * layout and finding two required children by id, and the app bar child is then wrapped as a
 * toolbar binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import social.ree.chudsky.R;

/**
 * View binding of the admin moderation log screen (activity_admin_moderation_log): the app bar
 * with its toolbar and the log's list. (The screen names it AdminActivityBinding.)
 */
public final class ModerationLogBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout contentView;
    public final ToolbarBinding toolbarLayout;
    public final AdminListLayout adminList;

    public ModerationLogBinding(LinearLayout root, ToolbarBinding toolbarLayout, AdminListLayout adminList) {
        this.root = root;
        // contentView and root are the same LinearLayout under two names.
        this.contentView = root;
        this.toolbarLayout = toolbarLayout;
        this.adminList = adminList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ModerationLogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the layout's root view comes back detached.
        View root = inflater.inflate(R.layout.activity_admin_moderation_log, null, false);
        // missingId names the child being looked up. It moves from the app bar to the list just
        // before the list lookup, so the exception reports the first child that was not found.
        int missingId = R.id.appBar;
        View appBar = Objects2.findChildViewById(root, R.id.appBar);
        if (appBar != null) {
            missingId = R.id.adminList;
            AdminListLayout adminList = (AdminListLayout) Objects2.findChildViewById(root, R.id.adminList);
            if (adminList != null) {
                return new ModerationLogBinding((LinearLayout) root, ToolbarBinding.bind(appBar), adminList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
