package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [request] on [scope]: its result goes to [onSuccess], a failure (other than the scope's cancellation) to
 * [onFailure] (SearchResultsViewModel.runRequest).
 */
fun launchRequest(scope: CoroutineScope, request: suspend () -> Any?, onFailure: (Throwable) -> Any?, onSuccess: (Any?) -> Any?) {
    scope.launch {
        val result = try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onFailure(e)
            return@launch
        }
        onSuccess(result)
    }
}
