/*
 * Deferred action for removing a domain from the admin federation exclude list, with the step
 * picked by mode. Mode 0 builds a confirmation dialog on the activity and hands it a mode-1 copy
 * of this action. Any other mode starts the removal job on the activity's view model.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;

import social.ree.chudsky.R;

public final class DomainSubscriptionAction implements ValueSupplier {
    public final byte mode;
    public final AdminDomainSubscriptionsActivity activity;
    public final DomainPermissionExclude subscription;

    public DomainSubscriptionAction(AdminDomainSubscriptionsActivity activity, DomainPermissionExclude subscription, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.subscription = subscription;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                int i = AdminDomainSubscriptionsActivity.ZERO_CODE;
                Object[] messageArgs = new Object[1];
                Object[] titleArgs = new Object[1];
                // The title and the message both get the same DomainFormatter title of the
                // subscription's domain.
                messageArgs[0] = titleArgs[0] = DomainFormatter.title(subscription.domain);
                String title = activity.getString(R.string.admin_federation_exclude_remove_title, titleArgs);
                String message = activity.getString(R.string.admin_federation_exclude_remove_consequence, messageArgs);
                String confirm = activity.getString(R.string.admin_federation_exclude_stop);
                // The dialog is stored in the activity's draftDialog. The mode-1 action carries
                // the same activity and subscription, so running it later removes this same entry.
                activity.draftDialog = ExceptionUtils.createConfirmDialog(activity, title, message, confirm, true, new DomainSubscriptionAction(activity, subscription, (byte) 1));
                return UnitObject.instance;
            default:
                int i2 = AdminDomainSubscriptionsActivity.ZERO_CODE;
                MainViewModel viewModel = activity.getViewModel();
                // The job key is "exclude " plus the subscription id, so id "42" gives "exclude
                // 42". Task type 9 receives the view model and the subscription.
                viewModel.launchJob("exclude ".concat(subscription.id), new ViewModelTask((byte) 9, null, viewModel, subscription));
                return UnitObject.instance;
        }
    }
}
