package unnamed;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import kotlin.Unit;

/**
 * The actions of an admin list's error message: kind 0 tries the load again (the list's refresh
 * action), kind 1 starts a new login (its reauthorize action).
 */
public final class RetryClickListener implements Provider2 {
    public final AdminListLayout layout;
    public final byte kind;

    public RetryClickListener(AdminListLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.layout.getOnRefresh().invoke();
                return Unit.INSTANCE;
            case 1:
                this.layout.getOnReauthorize().invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("RetryClickListener kind " + this.kind);
        }
    }
}
