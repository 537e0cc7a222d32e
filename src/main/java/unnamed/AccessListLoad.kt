package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What TabbedSearchViewModel.loadInto launches (its kind 7) once the list's load is marked running:
 * the list's request (AccessListRequest) on the server's access-blocks area, then the list, or the
 * error the request failed with, in the list's load. The completion is the compiled lambda's, which
 * callers pass as null.
 */
class AccessListLoad(
    private val viewModel: TabbedSearchViewModel,
    private val request: BinaryOperation,
    private val load: MutableStateFlow<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = viewModel.fetchAccountState { state ->
            val area = state.backend.getAccessBlocks()!!
            outcomeOf {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> request.invoke(area, continuation) }
            }
        }
        val error = outcome.errorOrNull()
        load.value = if (error != null) {
            (load.value as FlowSource).copy(loading = false, error = error, loaded = true)
        } else {
            @Suppress("UNCHECKED_CAST")
            FlowSource((outcome as Outcome.Success).value as List<Any?>, false, null, true)
        }
    }
}
