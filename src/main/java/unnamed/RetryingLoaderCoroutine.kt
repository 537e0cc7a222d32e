/*
 * Runs one of three jobs picked by kind. Kinds 0 and 1 load the target account through the
 * loader's primary or secondary slot and feed the results to ResultCollector. Any other kind
 * fetches the target from the repository directly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

fun RetryingLoaderCoroutine(
    viewModel: ModerationViewModel,
    kind: Byte,
): suspend CoroutineScope.() -> Any? = {
    when (kind.toInt()) {
        0 -> {
            val loader = viewModel.loader
            loader.load(GroupSlotLoader.PRIMARY, AccountRequestLambda(loader, viewModel.accountId, viewModel.targetId(), null, 0))
                .collect(ResultCollector(viewModel, 0))
            Unit
        }
        1 -> {
            val loader = viewModel.loader
            loader.load(GroupSlotLoader.SECONDARY, AccountRequestLambda(loader, viewModel.accountId, viewModel.targetId(), null, 1))
                .collect(ResultCollector(viewModel, 1))
            Unit
        }
        else -> try {
            // Cancellation is rethrown below so the coroutine still cancels, while any other
            // exception becomes Result.failure.
            Result.success(viewModel.repository.fetch(viewModel.targetId()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
