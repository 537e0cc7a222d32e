/*
 * Runs one of two suspend bodies for a ConversationViewModel, chosen by variant; n copies the
 * instance through q and starts the copy. Variant 0 syncs the model's account and entry, builds a
 * QueryStateHolder from the sync result, starts it and hands it to the model's holderState.
 * Variant 1 combines a flow built from holderState, the account's conversations from the database,
 * and the model's updates, then collects the combination into a CollectHandler. In both, invoked
 * separates the first run from the resume after a suspension.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlinx.coroutines.flow.combine

import androidx.lifecycle.viewModelScope

class ClockUpdateContinuation(
    val viewModel: ConversationViewModel,
    continuation: uh1?,
    val variant: Byte
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    /**
     * Both variants do the same: cast the arguments to scope and continuation, build a copy
     * through q, start it with Unit and return its result.
     */
    override fun n(value1: Any?, value2: Any?): Any? {
        val scope: tk1? = value1 as tk1?
        val continuation: uh1? = value2 as uh1?
        return when (variant.toInt()) {
            0 -> {
                (this.q(continuation, scope) as ClockUpdateContinuation).invokeSuspend(Unit)
            }
            else -> {
                (this.q(continuation, scope) as ClockUpdateContinuation).invokeSuspend(Unit)
            }
        }
    }

    override fun q(continuation: uh1?, value: Any?): uh1 {
        val model: ConversationViewModel = viewModel
        return when (variant.toInt()) {
            0 -> {
                ClockUpdateContinuation(model, continuation, 0)
            }
            else -> {
                ClockUpdateContinuation(model, continuation, 1)
            }
        }
    }

    /**
     * False until the first run starts its work; true marks each later call as a resume.
     */
    var invoked = false

    override fun invokeSuspend(value: Any?): Any? {
        val unit = Unit
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val model: ConversationViewModel = viewModel
        var result: Any?
        when (variant.toInt()) {
            0 -> {
                // Read before the branch because the holder below needs the account's id on a
                // first run and on a resume alike.
                val localUUID = model.account
                if (invoked) {
                    if (invoked) {
                        CoroutineFunctions.x(value)
                        result = value
                    } else {
                        Logger2.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineFunctions.x(value)
                    val syncer = model.syncer
                    val localEntry = model.entry
                    invoked = true
                    // sync either returns its SyncResult at once or suspends, in which case the
                    // result comes back later as value through the resume branch.
                    result = syncer.sync(localUUID, localEntry, this)
                    if (result == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // syncResult!! throws if the sync produced null, before any holder is built.
                val syncResult: SyncResult? = result as SyncResult?
                val holderState = model.holderState
                // The holder gets the sync payload and extras, a DispatchingLambda bound to the
                // model and this sync result, and the clock's now() through ActionFunction.
                val qp: QueryStateHolder = QueryStateHolder(
                    model.viewModelScope,
                    model.clock.config,
                    localUUID.id,
                    syncResult!!.payload,
                    DispatchingLambda(model, syncResult, 28.toByte()),
                    syncResult.extras,
                    null,
                    ActionFunction(
                        0,
                        model.clock,
                        ReadOnlyState::class.java,
                        "now",
                        "now()J",
                        0,
                        5.toByte()
                    ),
                    384
                )
                // The holder is started first and only then passed to holderState.o.
                qp.start()
                holderState.o(null, qp)
                return unit
            }
            else -> {
                // result starts as Unit, so a resume, or a first run that does not suspend,
                // returns Unit.
                result = unit
                if (invoked) {
                    if (invoked) {
                        CoroutineFunctions.x(value)
                    } else {
                        Logger2.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineFunctions.x(value)
                    val holderState = model.holderState
                    // holderState is read through StateFlowSource and transformed by
                    // FlowStepLambda before it joins the combination.
                    val sourceFlow = FlowBuilders.transform(StateFlowSource(holderState, 1.toByte()), FlowStepLambda(3, null, 1.toByte()))
                    val conversations = model.repository.db.conversationDao().observe(model.account.id)
                    // The conversations are mapped by FlowDispatch and passed with the model's
                    // ioContext to CoroutineFunctions.g.
                    val mappedFlow = CoroutineFunctions.g(FlowDispatch(conversations, model, 3.toByte()), model.ioContext)
                    val combined = combine(sourceFlow, mappedFlow, model.updates, SyncCombineLambda(model, null))
                    val handler: CollectHandler = CollectHandler(model, 27.toByte())
                    invoked = true
                    // Only a COROUTINE_SUSPENDED answer from combined.b replaces the Unit result.
                    if (combined.b(handler, this) == coroutineSuspended) {
                        result = coroutineSuspended
                    }
                }
                return result
            }
        }
    }
}
