package unnamed;

import android.content.DialogInterface;

/**
 * The confirm button of the account menu's dialogs (AccountMenuHandler): kind 0 removes the account
 * from the user's followers, kind 1 blocks it.
 */
public final class ActionConfirmListener implements DialogInterface.OnClickListener {
    public final BackStackController actions;
    public final byte kind;

    public ActionConfirmListener(BackStackController actions, byte kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            actions.viewModel.removeFromFollowers();
        } else {
            actions.viewModel.toggleBlock();
        }
    }
}
