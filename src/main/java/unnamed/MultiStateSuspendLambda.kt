package unnamed

import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import social.ree.chudsky.R
import kotlin.coroutines.cancellation.CancellationException

/**
 * A suspend lambda picked by kind. Kind 5 (the notification requests dialog's "Filtered
 * notifications" button): loads the account's notification policy and shows its settings.
 */
class MultiStateSuspendLambda(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binder = target as StatusAudienceBinder
        val policy = try {
            binder.binder.notificationPolicy()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Toast.makeText(binder.context, R.string.error_generic, Toast.LENGTH_LONG).show()
            return
        }
        val layout = LinearLayout(binder.context)
        layout.orientation = LinearLayout.VERTICAL
        listOf(
            "for_not_following" to policy.forNotFollowing,
            "for_not_followers" to policy.forNotFollowers,
            "for_new_accounts" to policy.forNewAccounts,
            "for_private_mentions" to policy.forPrivateMentions,
            "for_limited_accounts" to policy.forLimitedAccounts,
        ).forEach { (name, value) -> layout.addView(binder.createTextView("$name: $value")) }
        MaterialAlertDialogBuilder(binder.context)
            .setTitle(R.string.notification_policy_title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
