/*
 * Handles a notification from the stream: it is shown when isFiltered returns true and is always
 * cached, then a NotificationsChangedEvent is posted, plus a ChatMessageDeliveredEvent for a chat
 * message notification.
 */
package unnamed

import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.service.StreamingService
import org.koin.core.component.get

suspend fun StreamingService.StreamingNotificationTask(
    account: Account,
    notification: Notification,
) {
    val accountId = account.id
    val shouldNotify = (notificationHelper.value as NotificationFilter2).isFiltered(account, notification)
    if (shouldNotify) {
        LogoutHelper.makeNotification(this, notification, account, true)
    }
    cacheHelper.value.cache(notification)
    // the event bus (EventHub, from Koin) is resolved before each post
    val changedEvent = NotificationsChangedEvent(accountId, false)
    get<EventHub>().dispatch(changedEvent)
    if (notification.type == Notification.Type.CHAT_MESSAGE) {
        val chatMessage = notification.chatMessage
        // A chat message notification that carries no message posts no delivery event.
        if (chatMessage != null) {
            val event = ChatMessageDeliveredEvent(chatMessage, accountId)
            get<EventHub>().dispatch(event)
        }
    }
    return
}
