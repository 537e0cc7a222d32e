package com.fenbevex.tusky.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenbevex.tusky.entity.Status
import social.ree.chudsky.R
import unnamed.AccountActionHandler

/** The list of a status' mentioned accounts (MentionAvatarsView's `+N` marker); a tap opens the account. */
object MentionsPopup {
    /** Shows the mentions by their address ([showAll], the caller's flag, changes nothing in this plain list). */
    fun show(anchor: View, mentions: List<Status.Mention>, showAll: Boolean, callback: AccountActionHandler?): AlertDialog =
        AlertDialog.Builder(anchor.context)
            .setTitle(R.string.mention_accounts)
            .setItems(mentions.map { "@" + it.acct }.toTypedArray()) { _, which ->
                callback?.openAvatar(mentions[which].id)
            }
            .show()
}
