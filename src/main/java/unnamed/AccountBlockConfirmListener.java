/*
 * Handles the positive button of the status menu's block dialog by building an AccountBlockAction
 * for the account and starting it through the TranslatorHolder. The dialog and the button index
 * are not read.
 */
package unnamed;

import android.content.DialogInterface;
import social.ree.chudsky.R;

/**
 * The status menu's block confirmation (ActionClickListener5's kind 29, moved out of that merged
 * listener): blocks the account.
 */
public final class AccountBlockConfirmListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public AccountBlockConfirmListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The second reference is the account id as a String and the first is the
        // TranslatorHolder; both casts fail on other types.
        Object obj = this.second;
        Object obj2 = this.first;
        {
            TranslatorHolder holder = (TranslatorHolder) obj2;
            String accountId = (String) obj;
            AccountBlockAction blockAction = new AccountBlockAction(holder, accountId);
            // Hands launchAction the failed-block message resource and FailureFinal.INSTANCE
            // together with the action that calls blockAccount.
            holder.launchAction(R.string.action_failed_block_account, FailureFinal.INSTANCE, blockAction);
            return;
        }
    }
}
