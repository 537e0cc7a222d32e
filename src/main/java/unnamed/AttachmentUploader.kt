/*
 * Records an account against a list in two suspendable steps for a RelationshipViewModel2. First
 * it runs a SaveTask through withContext under an AccountContext for the view model's account.
 * Then it stores the account with putRelationship and calls addToList on the view model's
 * resources with the owner id, list id, account id, account and a time read from the dispatcher
 * clock. The state byte says which step to continue after, and uploadResult, target, extra and
 * startTime carry the view model, account, list id and time across the first suspension. A
 * non-cancellation exception is caught and dropped; otherwise the coroutine ends with Unit.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.fenbevex.tusky.entity.Attachment
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AttachmentUploader : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before any step, 1 after the SaveTask step, 2 after addToList; any other
     * value fails.
     */
    var state: Byte = 0
    var uploadResult: Any? = null
    /**
     * Set to 0 by the constructor.
     */
    val variant: Byte
    var receiver: Any? = null
    val source: Any?
    val argument: Any?
    var target: Any? = null
    var startTime: Long = 0
    /**
     * Holds the list id while the first step is suspended.
     */
    var extra: Any? = null

    constructor(
        viewModel: RelationshipViewModel2,
        account: Account3,
        listId: String,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        variant = 0
        receiver = viewModel
        source = account
        argument = listId
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Works on a fresh copy built from the view model, account and list id, with state 0.
        return (create(p1, p2 as Continuation<*>) as AttachmentUploader).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AttachmentUploader(
            receiver as RelationshipViewModel2,
            source as Account3,
            argument as String,
            completion
        )
    }

    override fun invokeSuspend(p: Any?): Any? {
        // Variant 1 (media) is MediaUploadTask's.
        run {
            var account = source as Account3
            val label = state.toInt()
            var time = 0L
            lateinit var viewModel: RelationshipViewModel2
            lateinit var listId: String
            when (label) {
                0 -> {
                    CoroutineSupport.throwOnFailure(p)
                    viewModel = receiver as RelationshipViewModel2
                    listId = argument as String
                }

                // Restores the locals saved before the first suspension; the account is read from
                // target, not source.
                1 -> {
                    time = startTime
                    listId = extra as String
                    account = target as Account3
                    viewModel = uploadResult as RelationshipViewModel2
                }

                // Both steps are done: the try block skips them and the coroutine ends with Unit.
                2 -> {}

                else -> {
                    Errors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val outcome: Any? = try {
                if (label == 0) {
                    // Read once at the start and later passed to addToList, so both steps share
                    // one timestamp.
                    time = viewModel.dispatcher.clock.now()
                    val context = AccountContext(viewModel.account.id)
                    val task = SaveTask(viewModel, listId, account, null, 4)
                    // Saved before state becomes 1 so that the resume can rebuild viewModel,
                    // account and listId.
                    uploadResult = viewModel
                    target = account
                    extra = listId
                    startTime = time
                    state = 1
                    if (CoroutineBuilders.withContext(context, task as Function2<*, *, *>, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    // On resume, a failed step is rethrown here and then caught as a ResultFailure
                    // below.
                    CoroutineSupport.throwOnFailure(p)
                }
                if (label != 2) {
                    viewModel.putRelationship(account.id, account)
                    val membership = viewModel.resources
                    val ownerId = viewModel.account.id
                    val accountId = account.id
                    // Cleared before the second step; after it, state 2 needs none of these
                    // values.
                    uploadResult = null
                    target = null
                    extra = null
                    startTime = time
                    state = 2
                    // For example, if SaveTask and addToList both suspend, the calls run with
                    // states 0, 1 and 2, and the last one returns Unit.
                    if ((suspend { membership.addToList(ownerId, listId, accountId, account, time) }).startCoroutineUninterceptedOrReturn(this as Continuation<Any?>) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            } catch (e: CancellationException) {
                // Rethrown so that cancellation still propagates instead of being stored as a
                // failure.
                throw e
            } catch (e: Exception) {
                ResultFailure(e)
            }
            if (ResultBox.exceptionOrNull(outcome) != null) {
                // only the logger is touched; the failure itself is dropped
                Logging.sink.javaClass
            }
            return Unit
        }

    }
}
