package unnamed

import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import social.ree.chudsky.R
import kotlin.coroutines.cancellation.CancellationException

/**
 * A suspend lambda picked by kind. Kind 5 (the notification requests dialog's "Filtered
 * notifications" button): loads the account's notification policy and shows its settings. Kind 10
 * (PagedStateViewModel's load): loads the account's sessions into its state, or the failure.
 */
class MultiStateSuspendLambda(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 10) {
            loadSessions(target as PagedStateViewModel)
            return
        }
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

    /** The sessions as the server lists them, or why they could not be loaded; either way the load has ended. */
    private suspend fun loadSessions(viewModel: PagedStateViewModel) {
        val state = viewModel.stateFlow
        val next = try {
            val sessions = viewModel.source.getSessions()
            SessionsState.`copy$default`(state.value as SessionsState, sessions, false, null, null, 8)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SessionsState.`copy$default`(state.value as SessionsState, null, false, e.toErrorResult(), null, 8)
        }
        state.value = next
    }
}
