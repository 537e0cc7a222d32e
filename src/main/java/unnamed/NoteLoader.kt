package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A page of the domain subscriptions screen's lists that follow a type filter, after the cursor
 * (the max_id; null for the first page), from the admin client's domain subscriptions area: kind 0
 * the drafts of [model]'s draft type, any other kind the subscriptions of its subscription type.
 */
class NoteLoader(
    private val model: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (ReadyState, String?) -> Any? {

    // The hub opens this section only for a client with a domain subscriptions area; the load is
    // SessionLoadSuspend's, on the state's backend.
    override suspend fun invoke(state: ReadyState, cursor: String?): Any? {
        model.retractionSupportState.value = (state.backend.getDomainSubscriptions() as ApiRepository).removesRetracted
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            SessionLoadSuspend(model, null, kind).invoke(state.backend, cursor, continuation)
        }
    }
}
