package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A coroutine body picked by kind. Kind 2 (SwitchingTextWatcher's note editor) saves the profile's
 * private note once the typing has paused for a second and a half, then flags it saved on the view
 * model's errorState; the editor cancels a pending save when typing goes on. Callers pass the
 * compiled lambda's completion as null.
 */
class SuspendTaskCoroutine(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val target: Any?,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2.toByte() -> {
                val viewModel = target as RelationshipViewModel
                delay(1500)
                try {
                    viewModel.relationshipState.value = viewModel.api.updateAccountNote(viewModel.getTargetAccountId(), argument as String)
                    viewModel.errorState.value = true
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    viewModel.errorState.value = e
                }
            }
        }
    }
}
