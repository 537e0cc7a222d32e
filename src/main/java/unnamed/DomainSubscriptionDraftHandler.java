/*
 * Callback that takes a Boolean and asks the activity's view model to run an ApplyActionCoroutine
 * on the stored draft. The action is keyed by the text "draft " followed by the draft id. The two
 * branches differ only in the kind byte passed on to the coroutine: 0 for kind 0 and 1 for every
 * other kind. Both branches return UnitObject.instance.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;

public final class DomainSubscriptionDraftHandler implements fz2 {
    public final byte kind;
    public final AdminDomainSubscriptionsActivity activity;
    public final DomainPermissionDraft subscription;

    public DomainSubscriptionDraftHandler(AdminDomainSubscriptionsActivity activity, DomainPermissionDraft subscription, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.subscription = subscription;
    }

    @Override
    public final Object a(Object value) {
        byte kind = this.kind;
        UnitObject unit = UnitObject.instance;
        AdminDomainSubscriptionsActivity activity = this.activity;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Boolean one, before the view model is touched.
        boolean booleanValue = (Boolean) value;
        int zeroCode = AdminDomainSubscriptionsActivity.ZERO_CODE;
        switch (kind) {
            case 0:
                {
                    MainViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    DomainPermissionDraft subscription = this.subscription;
                    // The key is built the same way in both branches, so id 42 gives "draft 42"
                    // whichever kind this handler has.
                    viewModel.runAction("draft ".concat(subscription.id), new ApplyActionCoroutine(viewModel, subscription, booleanValue, null, (byte) 0));
                    return unit;
                }
            default:
                {
                    MainViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    DomainPermissionDraft subscription = this.subscription;
                    viewModel.runAction("draft ".concat(subscription.id), new ApplyActionCoroutine(viewModel, subscription, booleanValue, null, (byte) 1));
                    return unit;
                }
        }
    }
}
