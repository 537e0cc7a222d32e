/*
 * Runs one of two coroutine bodies against a RelationshipViewModel, chosen by the variant byte.
 * Variant 0 collects the view model's account state, skipping its first value, maps each later
 * value through AccountRefetch and forwards the results to an ActionFlowWrapper. Variant 1 fetches
 * the account from the account repository and returns the outcome wrapped in a ResultBox instead
 * of throwing. invoke runs a fresh copy through invokeSuspend, and the invoked flag marks whether
 * the work has already started.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.drop

class ResultFetcher(
    val variant: Byte,
    val relationship: RelationshipViewModel,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var invoked = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ResultFetcher).invokeSuspend(Unit)
    }

    /**
     * Any nonzero variant becomes 1, so only 0 selects the collecting body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = if (variant.toInt() == 0) {
        ResultFetcher(0, relationship, completion)
    } else {
        ResultFetcher(1, relationship, completion)
    } as Continuation<Unit>

    override fun invokeSuspend(p: Any?): Any? {
        val viewModel = relationship

        if (variant.toInt() == 0) {
            if (invoked) {
                if (!invoked) {
                    Errors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineSupport.throwOnFailure(p)
            } else {
                CoroutineSupport.throwOnFailure(p)
                val accountState = viewModel.accountState
                val flow = ResultEmitter.create(
                    accountState.drop(1),
                    AccountRefetch(1, viewModel, null)
                )
                val collector = ActionFlowWrapper(viewModel, 1)
                invoked = true
                // The ActionFlowWrapper is wrapped in a ForwardingCollector before it receives the
                // mapped values.
                if (suspend { flow.collect(ForwardingCollector(collector, 2)) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return Unit
        }

        if (invoked) {
            if (!invoked) {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            CoroutineSupport.throwOnFailure(p)
        }
        val result: Any? = try {
            // On resume p holds the repository result; a failure is rethrown and caught below.
            val fetched = if (invoked) {
                CoroutineSupport.throwOnFailure(p)
                p
            } else {
                val accounts = viewModel.accountRepository
                val id = viewModel.accountId
                invoked = true
                val value = accounts.fetch(id, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                value
            }
            // A value of the wrong type becomes a ResultFailure through the catch below.
            fetched as Account3?
        } catch (e: CancellationException) {
            // Cancellation is rethrown, not boxed, so that it still stops the coroutine.
            throw e
        } catch (e: Exception) {
            ResultFailure(e)
        }
        // Either the Account3? or a ResultFailure is boxed, so the caller decides how to handle a
        // failed fetch.
        return ResultBox(result)
    }
}
