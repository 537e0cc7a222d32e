/*
 * Runs a load task and saves its list result as pages, as a one-argument suspend block with a
 * three-step state machine in state. invoke makes a fresh instance for the given continuation and
 * starts it. State 0 takes a new id and runs the task, state 1 resumes with the task's result and
 * saves it, and state 2 resumes after the save.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PollSuspendLambda(
    @JvmField val host: ViewScopedSuspendLambda,
    completion: ResultSource
) : SuspendLambda(
    1,
    completion
), UnaryOperation {
    @JvmField
    var sequenceId = 0L

    /**
     * Holds 0 before the first run, 1 while waiting for the task and 2 while waiting for the save;
     * any other value throws on resume.
     */
    @JvmField
    var state: Byte = 0

    override fun invoke(p1: Any?): Any? {
        return PollSuspendLambda(
            host,
            p1 as ResultSource
        ).invokeSuspend(
            UnitMarker.VALUE
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val host = this.host
        val database = host.database
        val current = state
        val suspended = COROUTINE_SUSPENDED
        val key: Long
        val loaded: Any?

        if (current.toInt() != 0) {
            if (current.toInt() != 1) {
                if (current.toInt() == 2) {
                    CommonUtils3.throwIfFailure(result)
                    return UnitMarker.VALUE
                }
                CollectionFactory.throwIllegalState(
                    "call to 'resume' before 'invoke' with coroutine"
                )

                return null
            }
            key = sequenceId
            CommonUtils3.throwIfFailure(result)
            loaded = result
        } else {
            CommonUtils3.throwIfFailure(result)
            key = database.ids.nextId()
            val context = AccountContext(
                host.accountId
            )
            val block = TaskBlock(
                8.toByte(),
                null,
                host
            )
            // sequenceId and state are stored before runIn, so a suspended call resumes in state 1
            // with the same key.
            sequenceId = key
            state = 1
            loaded = CoroutineHelpers.runIn(
                context,
                block,
                this
            )

            if (loaded === suspended) {
                return suspended
            }
        }

        val list =
            loaded as List<*>
        val pages =
            database.pages
        val accountId =
            host.accountId
        val holder =
            ViewScopedSuspendLambda.sharedHolder

        // The key and state 2 are stored before save, so the resume after a suspended save just
        // returns the unit marker.
        sequenceId = key
        state = 2
        if (pages.save(
                accountId,
                holder,
                list,
                key,
                null,
                this
            ) === suspended
        ) {
            return suspended
        }

        return UnitMarker.VALUE
    }
}
