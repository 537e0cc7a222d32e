/*
 * Collects the auto-update view model's state while the consent dialog is resumed and passes each
 * state to onCheckState. ResumeJob wraps this as a suspend block taking a CoroutineScope. It
 * ignores the scope, continuation and kind.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private class ResumeAction(
    private val host: AppUpdateConsentDialog,
) {
    internal suspend operator fun invoke() {
        // Collection stops when the dialog leaves RESUMED and restarts on each later resume.
        host.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            (host.viewModel.value as AutoUpdateViewModel).state.collect { s ->
                host.onCheckState(s as ProfileRelationshipState)
            }
        }
    }
}

/** The consent dialog's launch block (kind 1, started in its onCreate): [ResumeAction] for the dialog. */
class ResumeJob(
    private val host: AppUpdateConsentDialog,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResumeAction(host)()
}
