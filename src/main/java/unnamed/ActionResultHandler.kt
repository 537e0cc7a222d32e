/*
 * Runs a suspend action and turns its outcome into feedback for the user. authorizeAction shows
 * the string resource messageId on success. On failure it records the ReportError against the
 * account in the messenger's account store, then shows the error text. reportFailure rethrows
 * cancellation and passes any other exception to the timeline's main handler.
 */
package unnamed

import unnamed.Outcome.Success
import com.google.android.material.snackbar.Snackbar

import java.util.concurrent.CancellationException

import social.ree.chudsky.R

internal object ActionResultHandler  {
    internal suspend fun authorizeAction(
        action: suspend () -> Unit,
        host: HostFragment,
        messenger: FragmentMessenger,
        account: EntryFileStore,
        messageId: Int
    ) {
        when (val result = AppHelpers2.runCatchingSuspend(action)) {
            is Success -> {
                // A detached fragment has no context, so no success message is shown.
                host.context
                    ?.getString(messageId)
                    ?.let { FragmentMessenger.showMessage(host, it) }
            }
            is Failure -> {
                // Precondition: the action fails only with ReportError; any other error makes
                // this cast throw.
                val error = result.error as ReportError
                // Recorded before the context check, so the error is kept even when the fragment
                // is already detached.
                messenger.accountStore.record(
                    account.account,
                    error
                )
                val context = host.context ?: return
                // Gone gets a long snackbar with a reauthorize action, but only while the fragment
                // still has a view; every other error is a plain message.
                if(error == ReportError.Gone && host.view != null) {
                    val bar = Snackbar.make(
                        host.view!!,
                        error.toMessage(context),
                        Snackbar.LENGTH_LONG
                    )

                    // Tapping the action starts reauthorization for this account using the
                    // captured context.
                    bar.setAction(R.string.admin_authorize_action, AdminReauthorizeClickListener(context, account))
                    bar.show()
                } else {
                    FragmentMessenger.showMessage(host, error.toMessage(context))
                }
            }
        }
    }

    internal suspend fun reportFailure(
        action: suspend () -> Unit,
        timeline: TimelineRepository,
        text: String,
        kind: FailureKind,
        style: Int
    ) {
        // Cancellation is passed on, any other exception is reported
        val result = try {
            action()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // Only a failed result reaches notifyFailure, together with the caller's style, text and
        // kind; success returns silently.
        result.exceptionOrNull()?.let { error ->
            timeline.mainHandler.value.notifyFailure(
                style,
                error,
                text,
                kind,
            )
        }
    }
}
