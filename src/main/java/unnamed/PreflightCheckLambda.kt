/*
 * Checks a flag on FederationAdmin and, only if it holds, has the view model observe a request
 * block, otherwise returning null. A filterMode of zero tests isReady and uses RequestBlock, while
 * any other value tests isActive and uses ObserveBlock.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PreflightCheckLambda(
    private val settings: FederationAdmin,
    private val viewModel: ListViewModel,
    private val filterMode: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (filterMode.toInt() == 0) {
            if (!settings.isReady) {
                return null
            }
            return viewModel.observeRequest(RequestBlock(2, null, 21))
        }
        if (!settings.isActive) {
            return null
        }
        return viewModel.observeRequest(ObserveBlock(viewModel, null, 1))
    }
}
