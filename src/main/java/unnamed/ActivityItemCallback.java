package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

/**
 * The IP dialog's check of a typed range (AdminActionsLambda's kind 3, kind 5 here): the listed
 * block of that range, the edited one aside, which the dialog refuses as a duplicate.
 */
public final class ActivityItemCallback implements Function1 {
    public final AdminAccessBlocksActivity activity;
    public final IpBlock edited;
    public final byte kind;

    public ActivityItemCallback(AdminAccessBlocksActivity activity, IpBlock edited, byte kind) {
        this.activity = activity;
        this.edited = edited;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object cidr) {
        return activity.viewModel().findMatchingItem((ValidCidr) cidr, edited);
    }
}
