package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The access-blocks screen's callbacks (AccessEventHandler): kind 1 is the e-mail test dialog's
 * closing (the model forgets the test's result, so it does not show again).
 */
public final class AccessActivityAction implements Function0 {
    public final AdminAccessBlocksActivity activity;
    public final byte kind;

    public AccessActivityAction(AdminAccessBlocksActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.activity.getViewModel().emailTest.setValue(null);
        return Unit.INSTANCE;
    }
}
