/*
 * Sends a reply from a broadcast: it builds the status with the mentions put before the text,
 * hands handleIntent a send intent tagged with the account id, and always finishes the pending
 * broadcast result.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver

suspend fun SendStatusBroadcastReceiver.SendStatusReplyTask(
    mentions: String,
    visibility: Status.Visibility,
    account: Account,
    text: String,
    spoilerText: String,
    replyToId: String,
    context: Context,
    intent: Intent,
    pendingResult: BroadcastReceiver.PendingResult?,
) {
    try {
        val options = StatusVisibilityOptions(visibility, false)
        val api = statusApi.value
        // With no mentions the text goes alone; otherwise the mentions and the text are joined by
        // one space.
        val newStatus = StatusFactory.create(
            api,
            account,
            if (mentions.length == 0) text else "$mentions $text",
            spoilerText,
            replyToId,
            OptionBox(options, 2.toByte()),
        )
        handleIntent(context, intent, text, TuskyHelpers.createSendTootIntent(context, newStatus).putExtra(SendStatusBroadcastReceiver.KEY_ACCOUNT_ID, account.id))
    } finally {
        pendingResult?.finish()
    }
}
