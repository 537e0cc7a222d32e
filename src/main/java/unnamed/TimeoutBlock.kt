package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Saves the newest listed notification [topId] as the account's notifications read marker on its
 * server (NotificationsViewModel2.syncReadMarkers), giving up after [TIMEOUT_MILLIS]. Once saved it is
 * the view model's bottomStatusId; a newer top id listed meanwhile is synced next.
 */
class TimeoutBlock(
    private val viewModel: NotificationsViewModel2,
    private val account: Account,
    private val topId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val saved = withTimeoutOrNull(TIMEOUT_MILLIS) {
                viewModel.repository.api.updateMarkers("Bearer ${account.accessToken}", account.domain, topId)
            }
            if (saved != null) viewModel.bottomStatusId = topId
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Failed to save the notifications read marker")
        } finally {
            viewModel.syncJob = null
        }
        if (viewModel.bottomStatusId == topId && viewModel.topStatusId != topId) viewModel.syncReadMarkers()
    }

    companion object {
        const val TIMEOUT_MILLIS = 30_000L
    }
}
