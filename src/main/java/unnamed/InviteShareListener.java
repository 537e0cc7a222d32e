/*
 * Serves the buttons of the dialog listing created invites. Both pass the same title and the
 * stored links text to the activity: kind 0 shares it, and any other kind copies it to the
 * clipboard.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;

import social.ree.chudsky.R;

/** The created invites dialog's buttons: kind 0 shares the invites' links (or codes), kind 1 copies them. */
public final class InviteShareListener implements DialogInterface.OnClickListener {
    public final AdminInvitesActivity activity;
    public final String links;
    public final byte kind;

    public InviteShareListener(AdminInvitesActivity activity, String links, byte kind) {
        this.activity = activity;
        this.links = links;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String title = this.activity.getString(R.string.admin_server_invite_share_title);
        // Every kind other than 0 copies, not just kind 1.
        if (this.kind == 0) {
            this.activity.shareText(title, this.links);
        } else {
            this.activity.copyToClipboard(title, this.links);
        }
    }
}
