/*
 * Implements a two-argument suspend lambda that holds a chat activity and an account and picks its
 * body by the variant byte. n builds a fresh copy through q, bound to the given continuation, and
 * runs invokeSuspend on it. On that copy, invoked tells the first run from the resume that follows
 * a suspension. Both bodies hand this object on as the continuation, so a later resume re-enters
 * invokeSuspend on the same copy.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.fenbevex.tusky.components.chat.ChatActivity
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Variant 0 collects the view model's state for the account's user into CollectHandler. Variant 1
 * passes a CollectorLambda for the same activity and account to repeatOnLifecycle with STARTED.
 */
class ChatStateCollector(
    val activity: ChatActivity,
    val account: Account,
    continuation: uh1?,
    val variant: Byte
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    /**
     * Casts the arguments to scope and continuation, builds a copy through q and starts it with
     * Unit. Variant 0 drops what that start returns and always answers COROUTINE_SUSPENDED;
     * variant 1 passes the start's own result back.
     */
    override fun n(value1: Any?, value2: Any?): Any? {
        val scope: tk1? = value1 as tk1?
        val continuation: uh1? = value2 as uh1?
        return when (variant.toInt()) {
            0 -> {
                (q(continuation, scope) as ChatStateCollector).invokeSuspend(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> {
                (q(continuation, scope) as ChatStateCollector).invokeSuspend(Unit)
            }
        }
    }

    /**
     * Keeps activity and account in a new instance bound to continuation; variant 0 stays 0 and
     * any other value becomes 1, and the value argument is ignored.
     */
    override fun q(continuation: uh1?, value: Any?): uh1 {
        val currentAccount: Account = account
        val chatActivity: ChatActivity = activity
        return when (variant.toInt()) {
            0 -> {
                ChatStateCollector(chatActivity, currentAccount, continuation, 0)
            }
            else -> {
                ChatStateCollector(chatActivity, currentAccount, continuation, 1)
            }
        }
    }

    /**
     * False until the first run starts its work; true means the next invokeSuspend call is a
     * resume.
     */
    var invoked = false

    override fun invokeSuspend(value: Any?): Any? {
        val currentAccount = account
        val chatActivity = activity
        val coroutineScopeVar = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                // On a resume, variant 0 ends by throwing what ApiErrorFactory.resumeFailure makes
                // of the resumed value.
                if (invoked) {
                    // Collecting a state flow never completes normally
                    if (invoked) {
                        throw ApiErrorFactory.resumeFailure(value)
                    }
                    Logger2.log("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineFunctions.x(value)
                    val key: Int = ChatActivity.stateKey
                    val state = (chatActivity.viewModel.value as AccountViewModel).stateFor(currentAccount.accountId)
                    val handler: CollectHandler = CollectHandler(chatActivity, 21.toByte())
                    // Set before starting the collection, so the resume after a suspension takes
                    // the branch above.
                    invoked = true
                    // The collection runs with this object as its continuation, and
                    // COROUTINE_SUSPENDED is returned below whatever this start returns.
                    suspend { state.collect(handler) }.startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
                    return coroutineScopeVar
                }
            }
            else -> {
                if (invoked) {
                    if (invoked) {
                        CoroutineFunctions.x(value)
                    } else {
                        Logger2.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineFunctions.x(value)
                    val block = CollectorLambda(15.toByte(), null, chatActivity, currentAccount)
                    // Set before the call, so the resume after a suspension only checks value
                    // through CoroutineFunctions.x and returns Unit.
                    invoked = true
                    // Unit is returned either at once, when repeatOnLifecycle finishes without suspending, or
                    // on the resume that follows.
                    if (CoroutineBuilders.repeatOnLifecycle(chatActivity, Lifecycle.State.STARTED, block, this) == coroutineScopeVar) {
                        return coroutineScopeVar
                    }
                }
                return Unit
            }
        }
    }
}
