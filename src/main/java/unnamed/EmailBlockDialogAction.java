package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

/**
 * A canonical e-mail block's row actions (AdminActionsLambda's kind 0): kind 1 unblocks it, any
 * other kind copies its hash.
 */
public final class EmailBlockDialogAction implements Provider2 {
    public final AdminAccessBlocksActivity activity;
    public final CanonicalEmailBlock block;
    public final byte kind;

    public EmailBlockDialogAction(AdminAccessBlocksActivity activity, CanonicalEmailBlock block, byte kind) {
        this.activity = activity;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            activity.getViewModel().unblockEmail(block);
        } else {
            activity.copyToClipboard(block.blockHash, block.blockHash);
        }
        return UnitObject.instance;
    }
}
