/*
 * Runs a suspendable write as a hand-built coroutine state machine. invoke builds a fresh copy
 * bound to the caller's continuation and starts invokeSuspend on it. On first entry, if
 * Strings.invokeWith accepts the timestamp with the repository's account provider, it builds a
 * StoredTranslation stamped with the dispatcher's current time. It then hands a DeleteStoredAction
 * for that record to CoroutineRunner on the relationship database. If that call suspends, the
 * marker goes back to the caller, and the later resume re-enters with the flag set, so it only
 * rethrows a failure or finishes with Unit.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks.throwIfFailure

class RecordSyncAction(
    val repository: CacheRepository,
    val timestamp: Long,
    val title: String,
    val subtitle: String?,
    val summary: String?,
    val expiresAt: Long?,
    val tag: String?,
    completion: Continuation<Any?>?,
) : CoroutineLambda(1, completion), UnaryFunction<Continuation<Any?>?, Any?> {
    /**
     * State label: false before the write starts, true once it has been handed to the runner.
     */
    var suspended: Boolean = false

    /**
     * Rebuilds the lambda with the same captured values so each start gets its own state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RecordSyncAction(repository, timestamp, title, subtitle, summary, expiresAt, tag, completion as Continuation<Any?>?) as Continuation<Unit>

    /**
     * A new instance is used so this object's flag is never shared between runs.
     */
    override fun invoke(completion: Continuation<Any?>?): Any? {
        val expiresAt = this.expiresAt
        val tag = this.tag
        return RecordSyncAction(repository, timestamp, title, subtitle, summary, expiresAt, tag, completion).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = this.suspended
        if (suspended) {
            if (suspended) {
                throwIfFailure(result)
                return Unit
            }
            Logger2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        throwIfFailure(result)
        val context = repository
        val accountProvider = context.accountProvider
        // When this check is false nothing is written and the call ends with Unit.
        if (Strings.invokeWith(timestamp, accountProvider) as Boolean) {
            val relationshipDao = context.relationshipDao
            val now = context.dispatcherHelper.now()
            val timestamp = timestamp
            val title = title
            val subtitle = subtitle
            val summary = summary
            val expiresAt = expiresAt
            val tag = tag
            val translation = StoredTranslation(timestamp, title, subtitle, summary, expiresAt, tag, now)
            // Marks the write as started so a later resume only completes.
            this.suspended = true
            val outcome = CoroutineRunner.runSuspending(this, relationshipDao.database, false, true, DeleteStoredAction(relationshipDao, translation, 24.toByte()))
            val suspendedMarker = COROUTINE_SUSPENDED
            // Any outcome other than the marker becomes Unit, and returning the marker lets the
            // caller resume this same object later.
            if ((if (outcome != suspendedMarker) Unit else outcome) === suspendedMarker) return suspendedMarker
        }
        return Unit
    }
}
