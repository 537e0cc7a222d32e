package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The profile pane's work for the active account's server ([accountName], its domain), in the
 * view model's scope, by kind. Kind 1 keeps the server's health in the view model
 * (RelationshipViewModel.serverHealth) while the view model lives: each request the app sends to
 * the server (ServerHealthInterceptor) changes it.
 */
class AccountCoroutineTask(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val viewModel: RelationshipViewModel,
    private val accountName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 1) throw IllegalArgumentException("AccountCoroutineTask kind $kind is not written yet")
        viewModel.httpClient.observe(accountName).collect { viewModel.serverHealth.value = it as FederationState? }
    }
}
