@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import unnamed.Outcome.Failure
import unnamed.Outcome.Success

/**
 * SuspendTaskContinuation's kind 2, moved out: what TabbedSearchViewModel starts on being made. It
 * fetches the server's family and the search filters it offers, keeps them, and runs the query
 * that waited for them; a failure is kept as the view model's error.
 */
class SearchFiltersLoad(
    completion: Continuation<Any?>?,
    private val receiver: TabbedSearchViewModel,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /** True once the fetch was called: a resumption reads its outcome from the result passed in. */
    private var started: Boolean = false

    override fun invokeSuspend(result: Any?): Any? = runRefreshQuery(result)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SearchFiltersLoad(completion as Continuation<Any?>?, receiver)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit?>): Any? =
        (create(scope, completion) as SearchFiltersLoad).invokeSuspend(Unit)

    private fun runRefreshQuery(result: Any?): Any? {
        val searchViewModel = receiver
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val block = SearchFiltersRequest()
            started = true
            val fetched = suspend { searchViewModel.fetch(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
            if (fetched == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            fetched
        }
        val box = loaded as Outcome
        // apiType and filters are set before the pending query runs, so the search uses them. A
        // failure stores the error and leaves both unchanged.
        if (box is Success) {
            val pair = box.value as Pair<Any?, Any?>
            val apiType = pair.first as ApiType?
            val filters = pair.second as Set<*>?
            searchViewModel.apiType.set(apiType)
            searchViewModel._selectedTabIds.value = filters
            val query = searchViewModel.pendingQuery()
            if (query != null) {
                searchViewModel.search(query)
            }
        }
        if (box is Failure) {
            searchViewModel.error.set(box.error as ApiError2?)
        }
        return Unit
    }
}
