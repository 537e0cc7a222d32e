/*
 * Runs one header-filter request through the view model's runRequest and folds the Outcome into
 * its uiState and event stream. On first entry invokeSuspend starts the request. Once a result is
 * at hand, it either appends the returned filter or removes the given one. A failure goes to
 * sendEvent instead and leaves the list untouched.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// kind 0 adds the returned item to the UI state list, kind 1 removes the item from it
// (the access-blocks screen's header filters: AccessBlocksViewModel's addHeaderFilter and AccessBlockCoroutine's removal)
class ListSyncCoroutine(val repository: AccessBlocksViewModel, val item: HeaderFilter, completion: Continuation<Any>?, val kind: Byte) : ArityFunctionBase(1, completion), Function1<Any?, Any?> {
    /**
     * Set just before the request starts, so a resume takes the result instead of sending the
     * request again.
     */
    var resumed: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? {
        return when (kind.toInt()) {
            0 -> ListSyncCoroutine(repository, item, completion as Continuation<Any>?, 0).invokeSuspend(Result.success(Unit))
            else -> ListSyncCoroutine(repository, item, completion as Continuation<Any>?, 1).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // On resumption this is the request's Outcome; on first entry it is replaced by the
        // started call's value.
        var state = result.getOrNull()
        if (kind.toInt() == 0) {
            if (resumed) {
                throwIfFailure(result)
            } else {
                throwIfFailure(result)
                resumed = true
                state = suspend { repository.runRequest(FetchSuspendLambda(item, null, 0)) }.startCoroutineUninterceptedOrReturn(this)
                if (state === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return applyPreview(state as Outcome)
        } else {
            if (resumed) {
                throwIfFailure(result)
            } else {
                throwIfFailure(result)
                resumed = true
                state = suspend { repository.runRequest(FetchSuspendLambda(item, null, 1)) }.startCoroutineUninterceptedOrReturn(this)
                if (state === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return applyItemsPreview(state as Outcome)
        }
    }

    private fun applyPreview(ra: Outcome): Any {
        if (ra is Outcome.Success) {
            val a1 = ra.value as HeaderFilter
            val value = repository.uiState
            var o2: FlowSource
            do {
                o2 = value.value
            }
            // Re-reads and retries until compareAndSet succeeds, so a concurrent change to uiState
            // is not overwritten. The new list is the old one with the returned filter appended,
            // even when an equal filter is already present.
            while (!value.compareAndSet(o2, o2.copy(items = CollectionUtils2.plusElement(o2.items, a1))))

            repository.events.tryEmit(HeaderFilterAdded(a1))
        }
        if (ra is Outcome.Failure) {
            // The failure's error must be a ReportError for this cast to succeed.
            repository.sendEvent((ra.error) as ReportError)
        }
        return Unit
    }

    private fun applyItemsPreview(ra: Outcome): Any {
        if (ra is Outcome.Success) {
            val value = repository.uiState
            var o2: FlowSource
            var list: List<Any?>
            do {
                o2 = value.value
                // Recomputed from the fresh snapshot on every retry. Every entry equal to item is
                // dropped, duplicates included. An item that is absent leaves the list unchanged,
                // but the removed event below is still emitted.
                list = o2.items.filter { !Objects2.equalsNullSafe(it, item) }
            } while (!value.compareAndSet(
                    o2,
                    o2.copy(items = list),
                )
            )

            repository.events.tryEmit(HeaderFilterRemoved(item))
        }
        if (ra is Outcome.Failure) {
            repository.sendEvent((ra.error) as ReportError)
        }
        return Unit
    }
}
