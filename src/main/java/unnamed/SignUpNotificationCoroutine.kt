/*
 * Carries out an admin sign-up action started from a broadcast. The receiver's handler gets 30
 * seconds, and the notification is then updated with either an error or a result message. On
 * success a SignUpHandledEvent is also dispatched. The pending broadcast result is finished on
 * every path, including exceptions.
 */
package unnamed

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import com.fenbevex.tusky.components.admin.notifications.AdminSignUpActionReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import social.ree.chudsky.R

fun SignUpNotificationCoroutine(
    notification: Notification?,
    context: Context,
    acct: String,
    receiver: AdminSignUpActionReceiver,
    appContext: Context,
    tag: String?,
    accountId: Long,
    pendingResult: BroadcastReceiver.PendingResult?,
    notificationType: String,
): suspend CoroutineScope.() -> Unit = {
    try {
        // A request that times out is treated as a failure
        // SignUpActionLambda is BranchingSuspendLambda's kind 0 (left out): the receiver's handleSignUpAction.
        val result = withTimeoutOrNull(30000L) { receiver.handleSignUpAction(accountId, notificationType) } as Outcome?
            ?: Outcome.Failure(ReportError.Failed(java.net.SocketTimeoutException()))
        when (result) {
            is Outcome.Failure -> {
                // With no notification to copy, a failure shows nothing.
                if (notification != null) {
                    val copy = notification.clone()
                    AdminSignUpActionReceiver.showError(appContext, tag, copy, result.error.getMessage(context))
                }
            }
            is Outcome.Success -> {
                // Only APPROVED names the account, as "@" plus acct. Any other result gets the
                // already-handled text.
                val message = when (result.value as SignUpActionResult) {
                    SignUpActionResult.APPROVED -> context.getString(R.string.admin_notifications_approved_message, "@" + acct)
                    else -> context.getString(R.string.admin_notifications_already_handled)
                }
                AdminSignUpActionReceiver.updateNotification(appContext, tag, notification?.clone(), message, false)
                receiver.eventHub.dispatch(SignUpHandledEvent(accountId))
            }
        }
    } finally {
        // This releases the broadcast kept alive by goAsync.
        pendingResult?.finish()
    }
}
