package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import social.ree.chudsky.R;

/**
 * View binding of the admin roles screens (activity_admin_roles, activity_admin_role_members): the app
 * bar, the list and the add button. The roles screens name it AdminListBinding (the list layout's own binding) and
 * ViewBindingFactory.
 */
public final class AdminRolesBinding {
    public final CoordinatorLayout root;
    public final ToolbarBinding appBar;
    public final AdminListLayout layout;
    public final FloatingActionButton addButton;

    public AdminRolesBinding(CoordinatorLayout root, ToolbarBinding appBar, AdminListLayout layout, FloatingActionButton addButton) {
        this.root = root;
        this.appBar = appBar;
        this.layout = layout;
        this.addButton = addButton;
    }

    public static AdminRolesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.activity_admin_roles);
    }

    /** The role members screen's (activity_admin_role_members: its add button shown). */
    public static AdminRolesBinding inflateMembers(LayoutInflater inflater) {
        return inflate(inflater, R.layout.activity_admin_role_members);
    }

    private static AdminRolesBinding inflate(LayoutInflater inflater, int layout) {
        View root = inflater.inflate(layout, null, false);
        return new AdminRolesBinding((CoordinatorLayout) root, ToolbarBinding.bind(root.findViewById(R.id.appBar)),
                (AdminListLayout) root.findViewById(R.id.listLayout), (FloatingActionButton) root.findViewById(R.id.addButton));
    }
}
