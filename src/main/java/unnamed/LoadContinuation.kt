/*
 * Packs three suspend lambdas into one state machine chosen by variant, each keeping its
 * suspension point in label and values that must outlive a suspension in savedResult and first.
 * Variant 0 gets an Outcome from a source block, passes a success with the Uri to UriWriteLambda
 * on the loader's dispatcher, and wraps the returned count in CountResult; any failure runs
 * UriCleanupLambda on the same dispatcher before being returned. Variant 1 saves a record through
 * RemoteStore.perform and, on success, resets the page cache, drops the record from pending and
 * refreshes. Variant 2 resolves a user id and posts it with a list id.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import unnamed.Outcome.Failure
import unnamed.Outcome.Success
import android.net.Uri
import java.io.IOException
import java.util.Date

/**
 * Suspend lambda with three variants: loading through a [UriLoader], saving a [Record]
 * through a [SyncController], and pushing a list to a user through a [ListRepository].
 */
class LoadContinuation : SuspendLambdaBase, UnaryBlock {
    /**
     * 0 means not started; each other value names the suspension point to resume from, and values
     * beyond a branch's last point are rejected as a resume before invoke.
     */
    @JvmField var label: Byte = 0
    /**
     * Keeps a value across a suspension: the failure to return after cleanup (variant 0), the
     * success to return after refresh (variant 1), or the client (variant 2).
     */
    @JvmField var savedResult: Any? = null
    @JvmField val variant: Byte
    /**
     * Mutable because variant 2 reuses it to keep the list id across the user lookup.
     */
    @JvmField var first: Any? = null
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Comparable<*>?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Comparable<*>?,
        completion: TaskContinuation?,
        variant: Byte,
    ) : super(1, completion) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Leaves first null; variant 2 fills it only while waiting for the user id.
     */
    constructor(
        repository: ListRepository,
        listId: String,
        user: String,
        completion: TaskContinuation?,
    ) : super(1, completion) {
        variant = 2
        second = repository
        third = listId
        fourth = user
    }

    /**
     * value must be the completion continuation; fields are cast to the types the variant expects,
     * so a wrong field type fails here with ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val completion = value as TaskContinuation
        return when (variant.toInt()) {
            0 -> LoadContinuation(
                first as UnaryBlock,
                second as UriLoader,
                third as LoadTarget,
                fourth as Uri,
                completion,
                0,
            ).invokeSuspend(unit)
            1 -> LoadContinuation(
                first as RemoteStore,
                second as ServerRole,
                third as Account2,
                fourth as Date?,
                completion,
                1,
            ).invokeSuspend(unit)
            else -> LoadContinuation(
                second as ListRepository,
                third as String,
                fourth as String,
                completion,
            ).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val uri = fourth as Uri
                val loader = second as UriLoader
                val dispatcher = loader.dispatcher
                val step = label.toInt()
                // Step 3 is the return from cleanup: the stored failure is handed back unless the
                // cleanup result itself is a failure, which is rethrown.
                if (step == 3) {
                    val failed = savedResult as Failure
                    ResultSupport.throwOnFailure(result)
                    return failed
                }
                if (step != 0 && step != 1 && step != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val outcome: Outcome = run compute@{
                    val written: Any?
                    if (step == 2) {
                        // Step 2 is the return from the write; an IOException or SecurityException
                        // it rethrows becomes a Failure, which then goes through cleanup.
                        written = try {
                            ResultSupport.throwOnFailure(result)
                            result
                        } catch (e: IOException) {
                            return@compute Failure(ReportError.Failed(e))
                        } catch (e: SecurityException) {
                            return@compute Failure(ReportError.Failed(e))
                        }
                    } else {
                        val loaded: Any?
                        if (step == 1) {
                            ResultSupport.throwOnFailure(result)
                            loaded = result
                        } else {
                            ResultSupport.throwOnFailure(result)
                            val source = first as UnaryBlock
                            // label is set before the call so that, if source suspends, the resume
                            // continues at step 1 with the loaded value.
                            label = 1
                            loaded = source(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        val resolved = loaded as Outcome
                        // A failure from source skips the write but still leads to cleanup below.
                        if (resolved is Failure) {
                            return@compute Failure(resolved.error)
                        }
                        if (resolved !is Success) {
                            WhenErrors.noBranchMatched()
                            return null
                        }
                        written = try {
                            val write = UriWriteLambda(loader, uri, resolved, null, 2)
                            savedResult = null
                            label = 2
                            val value = Dispatching.withContext(dispatcher, write, this)
                            if (value === suspended) {
                                return suspended
                            }
                            value
                        } catch (e: IOException) {
                            return@compute Failure(ReportError.Failed(e))
                        } catch (e: SecurityException) {
                            return@compute Failure(ReportError.Failed(e))
                        }
                    }
                    try {
                        // The write result must be a Number; for example 5 gives
                        // Success(CountResult(target, 5)).
                        val count = (written as Number).toInt()
                        Success(CountResult(third as LoadTarget, count))
                    } catch (e: IOException) {
                        Failure(ReportError.Failed(e))
                    } catch (e: SecurityException) {
                        Failure(ReportError.Failed(e))
                    }
                }
                // Only failures go on to cleanup; a success returns straight away.
                if (outcome !is Failure) {
                    return outcome
                }
                // Clean up after a failed load before handing the failure back.
                val cleanup = UriCleanupLambda(loader, uri, null, 0)
                // The failure is saved so step 3 can still return it if cleanup suspends.
                savedResult = outcome
                label = 3
                if (Dispatching.withContext(dispatcher, cleanup, this) === suspended) {
                    return suspended
                }
                return outcome
            }
            1 -> {
                val record = third as Account2
                val controller = first as RemoteStore
                val outcome: Outcome = run compute@{
                    val performed: Any?
                    when (label.toInt()) {
                        0 -> {
                            ResultSupport.throwOnFailure(result)
                            val save = SaveLambda(second as ServerRole, record, fourth as Date?, null, 8)
                            label = 1
                            // label 1 marks this call, so a suspended perform resumes with its
                            // Outcome as result.
                            performed = controller.perform(save, this)
                            if (performed === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            ResultSupport.throwOnFailure(result)
                            performed = result
                        }
                        2 -> {
                            val saved = savedResult as Success
                            ResultSupport.throwOnFailure(result)
                            return@compute saved
                        }
                        else -> {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val loaded = performed as Outcome
                    if (loaded is Success) {
                        // Runs only after a successful save; a failure skips straight to showError
                        // without a refresh.
                        controller.pageCache.reset()
                        controller.pending.remove(record)
                        // The success is saved so step 2 can return it once refresh resumes.
                        savedResult = loaded
                        label = 2
                        if (controller.refresh(this) === suspended) {
                            return suspended
                        }
                    }
                    loaded
                }
                if (outcome is Failure) {
                    // The error must be an ApiError2; the branch returns Unit whether the save
                    // failed or not.
                    controller.showError(outcome.error as ApiError2)
                }
                return unit
            }
            else -> {
                val listId: String
                val client: MisskeyAdminCalls
                val userId: Any?
                when (label.toInt()) {
                    0 -> {
                        ResultSupport.throwOnFailure(result)
                        val repository = second as ListRepository
                        client = repository.client as MisskeyAdminCalls
                        listId = third as String
                        val resolver = repository.userResolver as UserResolver
                        val user = fourth as String
                        // client and listId are parked in savedResult and first because locals do
                        // not survive a suspension; step 1 reads them back.
                        savedResult = client
                        first = listId
                        label = 1
                        userId = resolver.resolveUserId(user, this)
                        if (userId === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        listId = first as String
                        client = savedResult as MisskeyAdminCalls
                        ResultSupport.throwOnFailure(result)
                        userId = result
                    }
                    2 -> {
                        ResultSupport.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val resolvedUserId = userId as String
                // References are cleared before the final call, since step 2 needs nothing from
                // them.
                savedResult = null
                first = null
                label = 2
                val params = arrayOf(
                    Param("listId", listId),
                    Param("userId", resolvedUserId),
                )
                val posted = client.post("users/lists/push", params, this)
                // The post's own result is dropped; after a suspension, step 2 only checks it for
                // failure and returns Unit.
                return if (posted === suspended) suspended else unit
            }
        }
    }
}
