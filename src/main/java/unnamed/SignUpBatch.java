package unnamed;

import java.util.ArrayList;

/**
 * AdminNotifier's sign-ups batch (the `ModerationBatch` of pending accounts): the accounts, the
 * admin screen the notification opens, and whether each item offers Approve.
 */
public final class SignUpBatch implements ModerationBatch {
    public final ArrayList accounts;
    public final AdminRoute route;
    public final boolean canApprove;

    public SignUpBatch(ArrayList accounts, AdminRoute route, boolean canApprove) {
        this.accounts = accounts;
        this.route = route;
        this.canApprove = canApprove;
    }

    @Override
    public final AccountInfo2 getType() {
        return AccountInfo2.SIGN_UPS;
    }

    @Override
    public final AdminRoute getRoute() {
        return this.route;
    }
}
