package unnamed

import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.service.StreamingService

/**
 * Caching and the change event happen whether or not a notification is shown.
 */
suspend fun StreamingService.StreamingNotificationTask(
    account: Account,
    notification: Notification,
) {
    val accountId = account.id
    val shouldNotify = notificationHelper.value.shouldNotify(account, notification)
    if (shouldNotify) {
        ChannelUtils.showNotification(this, notification, account, true)
    }
    cacheHelper.value.cache(notification)
    // the lazy event bus is resolved before each post
    eventBus.value
    val changedEvent = NotificationsChangedEvent(accountId, false)
    EventBus.events.post(changedEvent)
    // A chat event is posted only for chat notifications that actually carry a message.
    if (notification.type == Notification.Type.CHAT_MESSAGE) {
        val chatMessage = notification.chatMessage
        if (chatMessage != null) {
            eventBus.value
            val event = ChatMessageEvent(chatMessage, accountId)
            EventBus.events.post(event)
        }
    }
    return
}
