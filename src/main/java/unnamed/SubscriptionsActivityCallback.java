package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The domain subscriptions screen's callbacks (SubscriptionsTabBinder): kind 0 is the subscription
 * test dialog's closing (the screen lets go of the dialog it holds).
 */
public final class SubscriptionsActivityCallback implements Function0 {
    public final AdminDomainSubscriptionsActivity activity;
    public final byte kind;

    public SubscriptionsActivityCallback(AdminDomainSubscriptionsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.activity.secondaryDialog = null;
        return Unit.INSTANCE;
    }
}
