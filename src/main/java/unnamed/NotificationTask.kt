/*
 * Runs a streamed notification for one account as a suspend block. Invoking it, whatever the
 * scope, calls the service's StreamingNotificationTask with the stored account and notification.
 * The continuation and kind arguments are never read.
 */
package unnamed

import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.service.StreamingService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Kind 20: a notification the stream brought, handed to the service's StreamingNotificationTask. */
class NotificationTask(
    private val service: StreamingService,
    private val account: Account,
    private val notification: Notification,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.StreamingNotificationTask(account, notification)
    }
}
