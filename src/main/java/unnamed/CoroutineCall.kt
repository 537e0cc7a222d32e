/*
 * Suspending function object that asks the view model for more filters, passing a FilterType whose
 * first argument is fixed at 2 and whose tag is picked from the kind byte.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CoroutineCall(
    private val viewModel: FilterViewModel,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each kind hands its own collector variant to the view model.
        val filterTag: Byte = when (kind) {
            // Kind 0 gives tag 6 and kind 1 gives tag 7; any other byte falls through to 8.
            STATUS_FILTERS -> 6
            NOTIFICATION_FILTERS -> 7
            else -> 8
        }
        return viewModel.getMoreFilters(FilterType(2, null, filterTag))
    }

    companion object {
        private const val STATUS_FILTERS: Byte = 0
        private const val NOTIFICATION_FILTERS: Byte = 1
    }

}
