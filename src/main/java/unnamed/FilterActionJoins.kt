@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The names FilterActionCoroutine uses for kotlin's and ApiService's own.

/** kotlin's Result.Failure: a caught failure kept as the call's value. */
typealias ResultFailure2 = Result.Failure

/** ApiService's deleteFilterV1, called with the state machine as its continuation. */
fun ApiService.deleteFilterV1(id: String, completion: Continuation<Any?>): Any? =
    (suspend { deleteFilterV1(id) }).startCoroutineUninterceptedOrReturn(completion)

/** ApiService's updateFilterV1, called with the state machine as its continuation. */
fun ApiService.updateFilterV1(
    id: String,
    phrase: String,
    context: List<String>,
    irreversible: Boolean?,
    wholeWord: Boolean?,
    expiresIn: Int?,
    completion: Continuation<Any?>
): Any? =
    (suspend { updateFilterV1(id, phrase, context, irreversible, wholeWord, expiresIn) })
        .startCoroutineUninterceptedOrReturn(completion)
