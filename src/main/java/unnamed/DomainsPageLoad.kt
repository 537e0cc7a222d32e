package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * The domains list's page load (DomainsViewModel.load): the page of the account's hidden domains
 * that starts after [maxId] (the first page for null), handed to the view model with its Link
 * header; an error response or a failed call goes to its showError with the same [maxId].
 */
class DomainsPageLoad(
    private val viewModel: DomainsViewModel,
    private val maxId: String?,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.apiService.domainBlocksPage(maxId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                viewModel.applyPage(body, response.headers()["Link"], maxId, refresh)
            } else {
                viewModel.showError(maxId, HttpException(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.showError(maxId, e)
        }
    }
}
