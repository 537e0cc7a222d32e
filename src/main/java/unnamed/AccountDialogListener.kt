package unnamed

import android.content.DialogInterface

/**
 * The confirm button of FollowRequestDialogListener's dialogs: kind 0 withdraws the follow request
 * sent to the account (an unfollow), any other kind removes the account from the followers; the
 * pane then takes the account's row away.
 */
class AccountDialogListener(
    private val fragment: AccountBlockHandler,
    private val account: Account3,
    private val kind: Byte,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.answer(account) { if (kind == 0.toByte()) unfollowAccount(it) else removeFromFollowers(it) }
    }
}
