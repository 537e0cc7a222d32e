package unnamed;

import android.view.View;

/**
 * The profile header's clicks: kind 0 (the avatar) opens the account's avatar, kind 1 (the muted
 * indicator) unmutes the account.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final Account3 account;
    public final ProfileStatsController controller;
    public final byte kind;

    public HeaderClickListener(Account3 account, ProfileStatsController controller, byte kind) {
        this.account = account;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            LinkHelper.openLink(view.getContext(), account.getAvatar());
        } else {
            controller.account.performAction(FollowAction.UNMUTE, null, null);
        }
    }
}
