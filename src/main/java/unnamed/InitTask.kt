package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * What MainViewModel starts on being made (kind 7): it looks the admin account up and keeps its
 * server's software in [MainViewModel.selectedState], which a draft's accept dialog reads (read
 * so: the code does not say which of the view model's two null-started states holds it). A failed
 * lookup leaves it null and is shown by the screen through the view model's account state.
 */
class InitTask(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val model: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = model.fetchAdminAccount() ?: return
        model.selectedState.value = state.capabilities.software
    }
}
