package unnamed

import android.app.NotificationManager
import android.content.Context

/** The outbox notices (NotificationHelper's) of a request PostRepository sends. */
object SendNotifications {
    /** The request as the notices read it: its outbox row's id, account and kind, and its text. */
    fun itemOf(request: OutboxRequest): OutboxItem {
        val kind = if (request is ChatOutboxRequest) "chat" else "status"
        val text = when (request) {
            is ChatOutboxRequest -> request.text
            is StatusOutboxRequest -> request.text
        }
        val entry = OutboxEntity(request.id, request.accountId, kind, "", "failed", 0L, null, null)
        return OutboxItem.of(entry, text, request.attachments)
    }

    fun showFailed(context: Context, request: OutboxRequest) {
        NotificationHelper.showFailedNotification(context, itemOf(request))
    }

    /** A retry gave up: the request stays failed in the outbox. */
    fun showExpired(context: Context, request: OutboxRequest) {
        NotificationHelper.showFailedNotification(context, itemOf(request))
    }

    fun clear(context: Context, request: OutboxRequest) {
        NotificationHelper.cancelOutboxNotification(context, itemOf(request))
    }
}

/** The tags of the notifications a sent post answers. */
object NotificationTags {
    /**
     * The tag of the mention notice a reply answers (SettingsUtils' reply action names it "post:"
     * and the mentioning status' id, after the prefix of the account, here [username] shown as
     * [displayName]); null for a post that answers nothing.
     */
    fun forReply(status: com.fenbevex.tusky.entity.Status, username: String?, displayName: String?): String? =
        status.inReplyToId?.let { "post:$it" }

    fun forChat(chatId: String): String = "chat:$chatId"
}

/** Dismissing the app's notifications. */
object Notifications {
    /** Cancels the account's notices with this tag (after the account's prefix), whatever their id. */
    fun dismiss(context: Context, accountId: Long, tag: String) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val fullTag = "$accountId:$tag"
        for (shown in manager.activeNotifications) {
            if (shown.tag == fullTag) {
                manager.cancel(shown.tag, shown.id)
            }
        }
    }
}
