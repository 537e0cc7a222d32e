package com.fenbevex.tusky.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenbevex.tusky.entity.Status
import social.ree.chudsky.R
import unnamed.AccountActionHandler
import unnamed.CleanupDismissListener
import unnamed.MentionAvatarsAdapter
import unnamed.MentionPickListener

/** The list of a status' mentioned accounts (MentionAvatarsView's `+N` marker); a tap opens the account. */
object MentionsPopup {
    /**
     * Shows the mentions, each by its avatar and address ([showAll], the caller's flag, changes
     * nothing in this list); dismissing it stops the rows' loads and clears [owner]'s popup.
     */
    fun show(anchor: View, mentions: List<Status.Mention>, showAll: Boolean, callback: AccountActionHandler?, owner: MentionAvatarsView): AlertDialog {
        val adapter = MentionAvatarsAdapter(owner, mentions)
        val dialog = AlertDialog.Builder(anchor.context)
            .setTitle(R.string.mention_accounts)
            .setAdapter(adapter, MentionPickListener(owner, mentions))
            .create()
        dialog.setOnDismissListener(CleanupDismissListener(adapter, owner, dialog, 1))
        dialog.show()
        return dialog
    }
}
