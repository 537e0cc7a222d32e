/*
 * Applies a chosen visibility through the view model and shows a notice if that visibility is
 * still selected. On failure it shows a snackbar with a retry action. In every outcome it
 * re-enables the send button.
 */
package unnamed

import com.google.android.material.snackbar.Snackbar
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import social.ree.chudsky.R

class VisibilityUpdateCoroutine(
    private val host: QuotePolicyDialogController,
    private val visibility: Status.Visibility,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = host.viewModel
        val binding = host.binding
        try {
            val result = viewModel.updateVisibility(visibility)
            // Only report the result while this visibility is still the selected one
            if (visibility == viewModel.statusVisibility.value) {
                VisibilityNotice.show(host.activity, viewModel.editedStatusId, result, visibility, LanguageClickListener(host, 1))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so no error snackbar appears for it.
            throw e
        } catch (e: Exception) {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            val snackbar = Snackbar.make(binding.root, R.string.error_generic, 0)
            // The retry action uses the same kind of listener, with the same argument, that the
            // success notice gets.
            snackbar.setAction(
                R.string.action_retry,
                LanguageClickListener(host, 1),
            )
            snackbar.show()
        } finally {
            // This runs on success, failure and cancellation alike.
            binding.sendButton.setEnabled(true)
        }
    }
}
