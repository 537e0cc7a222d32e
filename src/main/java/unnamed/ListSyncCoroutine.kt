@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// kind 0 adds the returned item to the UI state list, kind 1 removes the item from it
class ListSyncCoroutine(val repository: TabbedSearchViewModel, val item: FilterModel, completion: Continuation<Any>?, val kind: Byte) : ArityFunctionBase(1, completion), Function1<Any?, Any?> {
    var resumed: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? {
        return when (kind.toInt()) {
            0 -> ListSyncCoroutine(repository, item, completion as Continuation<Any>?, 0).invokeSuspend(Unit)
            else -> ListSyncCoroutine(repository, item, completion as Continuation<Any>?, 1).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var state = result
        if (kind.toInt() == 0) {
            if (resumed) {
                throwIfFailure(result)
            } else {
                throwIfFailure(result)
                resumed = true
                // On success, kind 0's result is appended to the list by applyPreview.
                state = repository.runRequest(FetchSuspendLambda(item, null, 0), this)
                if (state === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return applyPreview(state as PreviewState)
        } else {
            if (resumed) {
                throwIfFailure(result)
            } else {
                throwIfFailure(result)
                resumed = true
                state = repository.runRequest(FetchSuspendLambda(item, null, 1), this)
                if (state === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return applyItemsPreview(state as PreviewState)
        }
    }

    private fun applyPreview(ra: PreviewState): Any {
        if (ra is PreviewSuccess) {
            val a1 = ra.data as FilterModel
            val value = repository.uiState
            var o2: UiState
            // Compare-and-set loop: if uiState changed between the read and the write, the append
            // is redone on the fresh value, so concurrent updates are not lost.
            do {
                o2 = value.getValue()
            }
            while (!value.compareAndSet(o2, o2.copy(items = CollectionUtils2.append(o2.items, a1))))

            // Posted only on success and only after the state update has landed.
            repository.events.post(HeaderFilterAdded(a1))
        }
        // The error must be an ErrorResponse. A PreviewState that is neither success nor Failure3
        // does nothing.
        if (ra is Failure3) {
            repository.showError((ra.error) as ErrorResponse)
        }
        return Unit
    }

    private fun applyItemsPreview(ra: PreviewState): Any {
        if (ra is PreviewSuccess) {
            val value = repository.uiState
            var o2: UiState
            var list: List<FilterModel>
            do {
                o2 = value.getValue()
                // Removes every entry equal to item, with a null-safe comparison, and recomputes
                // the filter on each retry.
                list = o2.items.filter { !Objects2.equalsNullSafe(it, item) }
            } while (!value.compareAndSet(
                    o2,
                    o2.copy(items = list),
                )
            )

            repository.events.post(HeaderFilterRemoved(item))
        }
        if (ra is Failure3) {
            repository.showError((ra.error) as ErrorResponse)
        }
        return Unit
    }
}
