package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * The sessions page's rows while its view exists (kind 1): each state of the page's view model shows as its
 * sessions, or, when they could not be loaded, as the failure with a retry.
 */
class SessionsLoadBlock(
    private val fragment: AccountSettingsFragment2,
    @Suppress("UNUSED_PARAMETER") view: View,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value as PagedStateViewModel
        viewModel.stateFlow.collect(SessionsStateCollector(fragment))
    }
}
