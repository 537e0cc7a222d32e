package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;

import social.ree.chudsky.R;

/**
 * The invite dialog's chip labels: kind 2 names a max-uses option (null is unlimited), kind 3 an
 * InviteExpiry.
 */
public final class InviteChipListener implements fz2 {
    public final AdminInvitesActivity activity;
    public final byte kind;

    public InviteChipListener(AdminInvitesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a(Object item) {
        if (this.kind == 2) {
            return item == null ? this.activity.getString(R.string.admin_server_invite_max_uses_unlimited) : String.valueOf(item);
        }
        return this.activity.getString(((InviteExpiry) item).label);
    }
}
