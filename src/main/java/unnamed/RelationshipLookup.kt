package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 11 (ModerationViewModel.scope's transform): emits the active account's relationship with the
 * account [accountId] names, through the model's API; null while no account is pending.
 */
class RelationshipLookup(val kind: Int, val completion: Any?, val model: ModerationViewModel) :
    Function3<FlowCollector<Any?>, String?, Continuation<Unit>, Any?> {
    override fun invoke(collector: FlowCollector<Any?>, accountId: String?, continuation: Continuation<Unit>): Any? =
        (suspend { collector.emit(accountId?.let { model.apiService.relationships(listOf(it)).firstOrNull() }) })
            .startCoroutineUninterceptedOrReturn(continuation)
}
