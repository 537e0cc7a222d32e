/*
 * Supplier whose get() runs one view-model action on the activity, chosen by the action byte given
 * at construction. Value 0 clears pendingState to null, 1 refreshes repliesFlow, 2 refreshes
 * notesFlow, and every other value refreshes mentionsFlow. Each branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;

public final class DomainSubscriptionAction2 implements Supplier {
    public DomainSubscriptionAction2(AdminDomainSubscriptionsActivity activity, byte data) {
        this.action = data;
        this.activity = activity;
    }

    @Override
    public final Object get() {
        byte action = this.action;
        Unit unit = Unit.INSTANCE;
        AdminDomainSubscriptionsActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = AdminDomainSubscriptionsActivity.ZERO_CODE;
                activity.getViewModel().pendingState.setValue(null);
                return unit;
            case 1:
                int i2 = AdminDomainSubscriptionsActivity.ZERO_CODE;
                activity.getViewModel().repliesFlow.refresh();
                return unit;
            case 2:
                int i3 = AdminDomainSubscriptionsActivity.ZERO_CODE;
                activity.getViewModel().notesFlow.refresh();
                return unit;
            // Catches every value other than 0 to 2, negative bytes included.
            default:
                int i4 = AdminDomainSubscriptionsActivity.ZERO_CODE;
                activity.getViewModel().mentionsFlow.refresh();
                return unit;
        }
    }

    public final byte action;
    public final AdminDomainSubscriptionsActivity activity;
}
