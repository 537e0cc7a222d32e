/*
 * Loads notifications for one account as a hand-written state machine, then stores them through a
 * FetchCoroutineStep run under PageOptions. State 0 reads the recovery position and requests
 * notifications. State 1 resumes with that request's result, and state 2 resumes after the storing
 * step. The value returned is the early true for a skipped account or whether loading ended
 * without a non-cancellation exception.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FetchCoroutine2(val checkExisting: Boolean, val loader: NotificationPager, val account: Account, completion: Continuation<Any>?) : ArityFunctionBase(1, completion), Function1<Any?, Any?> {
    /**
     * entity, pager, key and result carry the account, loader, cursor and recovery snapshot across
     * the suspension in requestNotifications. They are cleared before state 2, which no longer
     * needs them.
     */
    var entity: Account? = null
    var pager: NotificationPager? = null
    var key: String? = null
    var result: SnapshotKey? = null
    var state: Byte = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? {
        // Each invocation builds a fresh instance, so every call starts at state 0 with empty
        // fields.
        return FetchCoroutine2(checkExisting, loader, account, completion as Continuation<Any>?).invokeSuspend(Result.success(Unit))
    }

    // Returns false when loading failed with an exception other than cancellation
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val store = loader.database
        val label = state.toInt()
        if (label !in 0..2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (label == 0) {
            throwIfFailure(result)
            // With checkExisting set, an account the store has no cursor for is skipped and
            // reported as true.
            if (checkExisting && !store.hasCursor(account)) {
                return true
            }
        }
        val outcome: Result<Unit> = try {
            if (label != 2) {
                val owner: NotificationPager
                val entry: Account
                val cursor: String
                val snapshot: SnapshotKey
                val pending: Any?
                if (label == 0) {
                    owner = loader
                    entry = account
                    cursor = entry.cursor
                    snapshot = store.getRecoveryPosition(entry)
                    entity = entry
                    pager = owner
                    key = cursor
                    this.result = snapshot
                    state = 1
                    // The snapshot id tells the pager where to continue; if this suspends, the
                    // instance is resumed later in state 1.
                    pending = owner.requestNotifications(entry, this, snapshot.id)
                    if (pending === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    snapshot = this.result!!
                    cursor = key!!
                    owner = pager!!
                    entry = entity!!
                    throwIfFailure(result)
                    pending = result.getOrThrow()
                }

                // The request's result must be a Pair of a list and a String id; any other shape
                // throws ClassCastException, which the catch below turns into false.
                val pair = pending as Pair<*, *>
                val list = pair.first as List<*>
                val notificationId = pair.second as String

                val options = PageOptions.INSTANCE
                val w = FetchCoroutineStep(owner, entry, list, notificationId, cursor, snapshot, null)
                entity = null
                pager = null
                key = null
                this.result = null
                state = 2
                // state is already 2 here, so a resume after suspension only checks the result for
                // failure.
                if (ContextRunner.runInContext(options, w, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                throwIfFailure(result)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than turned into false, so the caller's cancellation
            // still propagates.
            throw e
        } catch (e: Exception) {
            Result.failure<Unit>(e)
        }
        return outcome.isSuccess
    }
}
