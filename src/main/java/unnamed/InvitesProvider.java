/*
 * Runs one of two invite actions for AdminInvitesActivity. Both branches pass the view model's
 * selectItem a description of the invite, built by AppHelpers2.describeInvite, and a
 * ResultDispatchLambda bound to the view model and the invite. The branches differ only in the
 * byte given to that lambda: 0 for kind 0 and 1 for any other kind. invoke always returns the
 * shared UnitObject instance.
 */
package unnamed;

import kotlin.text.Regex;

import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;

import java.util.List;

public final class InvitesProvider implements Provider2 {

    public final AdminInvitesActivity activity;

    public final AdminInvite invite;

    public final byte kind;

    public InvitesProvider(
        AdminInvitesActivity activity,
        AdminInvite invite,
        byte b
    ) {
        this.kind = b;
        this.activity = activity;
        this.invite = invite;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        UnitObject unitObject = UnitObject.instance;

        AdminInvite invite = this.invite;

        AdminInvitesActivity activity = this.activity;

        switch (b) {
            case 0:
                List list = AdminInvitesActivity.inviteCountOptions;

                InvitesViewModel invitesViewModel = activity.getViewModel();
                // Calling getClass() throws NullPointerException if getViewModel returned null.
                invitesViewModel.getClass();

                Regex regex = InvitesViewModel.EMAIL_PATTERN;

                invitesViewModel.selectItem(AppHelpers2.describeInvite(invite), new ResultDispatchLambda(invitesViewModel, invite, (byte) 0));
                return unitObject;
            default:
                List list2 = AdminInvitesActivity.inviteCountOptions;

                InvitesViewModel invitesViewModel2 = activity.getViewModel();
                invitesViewModel2.getClass();

                Regex regex2 = InvitesViewModel.EMAIL_PATTERN;

                invitesViewModel2.selectItem(AppHelpers2.describeInvite(invite), new ResultDispatchLambda(invitesViewModel2, invite, (byte) 1));

                return unitObject;
        }
    }
}
