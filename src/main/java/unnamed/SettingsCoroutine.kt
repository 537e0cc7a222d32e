package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 2: while the account settings page's view is started, renders each state of its view model
 * (AccountManagementCollector kind 0) and shows each outcome (kind 1).
 */
class SettingsCoroutine(
    private val fragment: AccountSettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        // Kinds 0 and 1 are the two collectors alone (AdminSuspendLambda's kind 0 starts them).
        when (kind.toInt()) {
            0 -> return viewModel.uiState.collect { AccountManagementCollector(fragment, 0).invoke(it) }
            1 -> return viewModel.events.collect { AccountManagementCollector(fragment, 1).invoke(it) }
        }
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.uiState.collect { AccountManagementCollector(fragment, 0).invoke(it) } }
            launch { viewModel.events.collect { AccountManagementCollector(fragment, 1).invoke(it) } }
        }
    }
}
