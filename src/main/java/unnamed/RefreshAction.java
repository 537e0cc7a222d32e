package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

/**
 * A list's refresh on the access-blocks screen; kind 0 loads the e-mail domain list again.
 */
public final class RefreshAction implements Provider2 {
    public final AdminAccessBlocksActivity activity;
    public final byte kind;

    public RefreshAction(AdminAccessBlocksActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        activity.getViewModel().refresh(AccessRuleType.EMAIL_DOMAINS);
        return UnitObject.instance;
    }
}
