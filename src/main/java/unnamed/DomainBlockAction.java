/*
 * Runs one row action for an e-mail domain block when invoked. Kind 0 asks the activity's view
 * model to unblock the block; any other kind copies the domain, passed as both arguments. Either
 * way it returns Unit.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

/**
 * An e-mail domain block's row actions (AdminActionsLambda's kind 1): kind 0 unblocks the domain,
 * any other kind copies it.
 */
public final class DomainBlockAction implements Provider2 {
    public final AdminAccessBlocksActivity activity;
    public final DomainBlock2 block;
    public final byte kind;

    /**
     * Fixes kind 0, the unblock action. The block comes first here, but second in the full
     * constructor.
     */
    public DomainBlockAction(DomainBlock2 block, AdminAccessBlocksActivity activity) {
        this(activity, block, (byte) 0);
    }

    public DomainBlockAction(AdminAccessBlocksActivity activity, DomainBlock2 block, byte kind) {
        this.activity = activity;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            activity.getViewModel().unblockEmailDomain(block);
        } else {
            activity.copyToClipboard(block.domain, block.domain);
        }
        return UnitObject.instance;
    }
}
