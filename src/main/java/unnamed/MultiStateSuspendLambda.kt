/*
 * invoke branches on kind. Kind 10 casts the target to a PagedStateViewModel and writes the
 * outcome into its sessions state flow. Every other kind casts the target to a
 * StatusAudienceBinder and shows a dialog built from the loaded policy. In both paths,
 * cancellation is rethrown so the coroutine stops as cancelled, and any other exception ends the
 * work early: as a toast for the dialog, or as an error in the state for sessions.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import social.ree.chudsky.R
import kotlin.coroutines.cancellation.CancellationException

/**
 * A suspend lambda picked by kind. Kind 5 (the notification requests dialog's "Filtered
 * notifications" button): loads the account's notification policy and shows its settings. Kind 10
 * (PagedStateViewModel.restart): loads the account's sessions (its OAuth tokens) into the view
 * model's state, or the failure.
 */
class MultiStateSuspendLambda(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only kind 10 takes the sessions path; every other kind takes the dialog path below, so a
        // wrong kind fails at the cast.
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
            // On failure, only a long generic-error toast is shown and no dialog opens.
            Toast.makeText(binder.context, R.string.error_generic, Toast.LENGTH_LONG).show()
            return
        }
        val layout = LinearLayout(binder.context)
        layout.orientation = LinearLayout.VERTICAL
        // Each pair becomes one text row of the form "name: value", in this fixed order, for
        // example "for_new_accounts: drop".
        listOf(
            "for_not_following" to policy.forNotFollowing,
            "for_not_followers" to policy.forNotFollowers,
            "for_new_accounts" to policy.forNewAccounts,
            "for_private_mentions" to policy.forPrivateMentions,
            "for_limited_accounts" to policy.forLimitedAccounts,
        ).forEach { (name, value) -> layout.addView(binder.createTextView("$name: $value")) }
        // The dialog has only an OK button with a null listener, so tapping it just closes the
        // dialog.
        MaterialAlertDialogBuilder(binder.context)
            .setTitle(R.string.notification_policy_title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private suspend fun loadSessions(viewModel: PagedStateViewModel) {
        // The unchecked cast lets update write SessionsState values into the flow the view model
        // exposes.
        val state = viewModel.stateFlow as MutableStateFlow<SessionsState>
        val sessions = try {
            viewModel.source.getSessions()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Mask 9 sets bits 0 and 3, so the first and fourth fields keep their current values,
            // meaning sessions loaded earlier stay. The second field becomes false and the third
            // holds the error.
            state.update { SessionsState.`copy$default`(it, null, false, e.toErrorResult(), null, 9) }
            return
        }
        // Mask 8 keeps only the fourth field, so the sessions are replaced, the second field
        // becomes false and the error is cleared.
        state.update { SessionsState.`copy$default`(it, sessions, false, null, null, 8) }
    }
}
