/*
 * Handles clicks on a role member row, with the action byte choosing the behaviour. Action 0 opens
 * the member's account in the admin accounts section. Any other value asks for confirmation before
 * removing the member from the role currently held by the view model. The dialog's title names the
 * member, and its message gives the member's full username and the role's name. Without a loaded
 * role the click does nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;

import social.ree.chudsky.R;

public final class RoleMembersClickListener implements View.OnClickListener {
    public final byte action;
    public final RoleMember item;
    public final AdminRoleMembersActivity activity;

    public RoleMembersClickListener(AdminRoleMembersActivity activity, RoleMember item,
                                    byte action) {
        this.action = action;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        AdminSection2 section;
        String accountId;
        switch (action) {
            case 0:
                AdminRoleMembersActivity targetActivity = this.activity;
                section = AdminSection2.ACCOUNTS;
                accountId = this.item.account.id;
                targetActivity.launchAdminIntent(section, accountId);
                break;
            default:
                AdminRoleMembersActivity roleActivity = this.activity;
                DiffUtil.ItemCallback memberFactory = AdminRoleMembersActivity.MEMBER_FACTORY;
                ServerRole role = roleActivity.getViewModel().role;
                if (role != null) {
                    RoleMember member = this.item;
                    Account2 account = member.account;
                    String displayName = account.displayName;
                    // A blank display name falls back to the username in the dialog title.
                    if (StringUtils2.isBlank(displayName)) {
                        displayName = account.username;
                    }

                    String title = roleActivity.getString(R.string.admin_server_role_remove_title, displayName);
                    // The full username is first put through the username format string, then
                    // placed in the message with the role name.
                    String message = roleActivity.getString(R.string.admin_server_role_remove_message,
                            roleActivity.getString(R.string.status_username_format,
                                    account.getFullUsername()), role.name);
                    String confirmText = roleActivity.getString(R.string.admin_server_role_remove);
                    // Removal is handed to the confirmation dialog rather than done here.
                    // ExceptionUtils' confirmation is MiscHelpers' shown (showDialog only keeps it).
                    roleActivity.showDialog(ExceptionUtils.createConfirmDialog(roleActivity, title, message,
                            confirmText, true, new AdminActionTask(roleActivity, member, (byte) 21)));
                }
        }

    }
}
