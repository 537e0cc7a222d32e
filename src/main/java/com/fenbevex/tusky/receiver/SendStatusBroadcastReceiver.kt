package com.fenbevex.tusky.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import unnamed.AccountManager
import unnamed.KoinServiceProvider
import unnamed.ReceiverCompanion
import unnamed.ReplySendCoroutine
import unnamed.SendStatusReplyTask
import unnamed.ServerInfoRepository

/**
 * The quick reply of a notification: the text typed into the notification (RemoteInput result
 * [KEY_REPLY]) goes out as a reply to the status the extras name, as their account, through
 * SendTootService; the notification then shows the reply as sent. The action that sends this
 * broadcast is a mention notification's reply (SettingsUtils.buildNotification); a chat message
 * notification's reply names the chat ([KEY_CHAT_ID]) and goes to it as a chat message
 * (ReplySendCoroutine). No first-commit code
 * names its extras, so their names are this class's own.
 */
class SendStatusBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    val accountManager: Lazy<AccountManager> = lazy { KoinServiceProvider(this, 0).invoke() as AccountManager }
    val statusApi: Lazy<ServerInfoRepository> = lazy { KoinServiceProvider(this, 1).invoke() as ServerInfoRepository }

    override fun onReceive(context: Context, intent: Intent) {
        val text = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(KEY_REPLY)?.toString() ?: return
        val account = accountManager.value.getAccountById(intent.getLongExtra(KEY_ACCOUNT_ID, -1L)) ?: return
        val pendingResult = goAsync()
        val chatId = intent.getStringExtra(KEY_CHAT_ID)
        if (chatId != null) {
            // A chat message's quick reply goes to its chat as a chat message.
            val send = ReplySendCoroutine(this, context, intent, text, account, chatId, pendingResult, null)
            CoroutineScope(Dispatchers.IO).launch(block = send as suspend CoroutineScope.() -> Unit)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            SendStatusReplyTask(
                intent.getStringExtra(KEY_MENTIONS) ?: "",
                Status.Visibility.byString(intent.getStringExtra(KEY_VISIBILITY)),
                account,
                text,
                intent.getStringExtra(KEY_SPOILER) ?: "",
                intent.getStringExtra(KEY_STATUS_ID) ?: "",
                context,
                intent,
                pendingResult,
            )
        }
    }

    /**
     * Starts [resultIntent] (the send) and shows [label], the text sent, as the reply history of
     * the notification [intent] names (tag [KEY_NOTIFICATION_TAG], id [KEY_NOTIFICATION_ID]).
     */
    suspend fun handleIntent(context: Context, intent: Intent, label: String, resultIntent: Intent): Any? {
        context.startService(resultIntent)
        val manager = context.getSystemService(NotificationManager::class.java) ?: return null
        val tag = intent.getStringExtra(KEY_NOTIFICATION_TAG)
        val id = intent.getIntExtra(KEY_NOTIFICATION_ID, 1)
        val shown = manager.activeNotifications.firstOrNull { it.tag == tag && it.id == id } ?: return null
        val builder = Notification.Builder.recoverBuilder(context, shown.notification)
            .setRemoteInputHistory(arrayOf(label))
            .setOnlyAlertOnce(true)
        manager.notify(tag, id, builder.build())
        return null
    }

    companion object : ReceiverCompanion() {
        const val KEY_REPLY = "reply"
        const val KEY_ACCOUNT_ID = "account_id"
        const val KEY_STATUS_ID = "status_id"
        const val KEY_MENTIONS = "mentions"
        const val KEY_VISIBILITY = "visibility"
        const val KEY_SPOILER = "spoiler_text"
        const val KEY_NOTIFICATION_TAG = "notification_tag"
        const val KEY_NOTIFICATION_ID = "notification_id"
        const val KEY_CHAT_ID = "chat_id"
    }
}
