package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The subscription editor's callbacks (SubscriptionEditorDelegate): kind 1 retries the load that
 * failed, kind 3 is the test dialog's dismissal (the model forgets the test's result).
 */
public final class SubscriptionEditorCallback implements Function0 {
    public final AdminSubscriptionEditorActivity activity;
    public final byte kind;

    public SubscriptionEditorCallback(AdminSubscriptionEditorActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 1) {
            this.activity.getViewModel().resetFilter();
        } else {
            this.activity.getViewModel().clearTest();
        }
        return Unit.INSTANCE;
    }
}
