@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Holds two coroutine bodies selected by kind. Kind 0 creates an account through EditorViewModel
 * and records it in the timeline; kind 1 prepares and submits through Processor. The meaning of
 * activity, caseId and state depends on kind.
 */
class ArticleFetchJob(
    val activity: Any?,
    val caseId: Serializable,
    val state: Any?,
    uh: Continuation<*>?,
    val kind: Byte,
) : SuspendLambda(2, uh), Function2<Any?, Any?, Any?> {
    /**
     * Records the step to resume at: 0 means not started, and each suspending call sets the next
     * step first.
     */
    var label: Byte = 0
    var timestamp: Long = 0L
    /**
     * Keeps the view model or processor across a suspension. It is cleared before the last call so
     * it is not held longer than needed.
     */
    var spilled: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Continuation<*>, scope) as ArticleFetchJob).invokeSuspend(Unit)
            }
            else -> {
                val value = (p1 as Number).toLong()
                return (create(p2 as Continuation<*>, value) as ArticleFetchJob).invokeSuspend(Unit)
            }
        }
    }

    override fun create(uh: Continuation<*>, value: Any?): Continuation<*> {
        when (kind.toInt()) {
            0 -> return ArticleFetchJob(activity as EditorViewModel, caseId as String, state as String, uh, 0)
            else -> {
                val job = ArticleFetchJob(activity as Processor, caseId as ProcessorInput, state as ProcessorOptions, uh, 1)
                // For kind 1 the value passed to invoke becomes the time handed to submit.
                job.timestamp = (value as Number).toLong()
                return job
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val viewModel = activity as EditorViewModel
                val step = label.toInt()
                if (step == 0) {
                    ResultKt.throwOnFailure(o)
                } else if (step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any failure except cancellation ends up as an error event.
                val outcome: Result<Unit> = try {
                    // Step 2 means the insert has already run; only its result is checked.
                    if (step != 2) {
                        val time: Long
                        val owner: EditorViewModel
                        val created: Any?
                        if (step == 0) {
                            val s1 = caseId as String
                            val s2 = state as String
                            // Read once before the network call and reused as the insert time, so
                            // the entry is stamped with the request start, not its completion.
                            time = viewModel.cache.clock.now()
                            val api = viewModel.apiService
                            val s3 = s1.trim()
                            val s4 = s2.trim()
                            // A blank second value, after trimming, is sent as null rather than as
                            // an empty string.
                            val s5: String? = if (s4.isEmpty()) null else s4
                            val request = Account(s3, s5)
                            // These must be stored before createAccount; if it suspends, this
                            // method is re-entered with label 1 and restores owner and time from
                            // them.
                            spilled = viewModel
                            timestamp = time
                            label = 1
                            created = api.createAccount(request, this)
                            if (created === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            owner = viewModel
                        } else {
                            time = timestamp
                            owner = spilled as EditorViewModel
                            ResultKt.throwOnFailure(o)
                            created = o
                        }
                        val account = created as Account3
                        // The created event goes out before the insert, so a failed insert is
                        // followed by an error event (code 9).
                        owner.events.value = FetchResult(null, 7, account.id())
                        val store = owner.cache.timelineStore
                        val accountId = owner.account.id
                        val entries = listOf(TimelineEntry(account))
                        spilled = null
                        timestamp = time
                        label = 2
                        if (store.insert(accountId, TimelineType.CREATED, entries, time, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        ResultKt.throwOnFailure(o)
                    }
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
                val error = outcome.exceptionOrNull()
                if (error != null) {
                    viewModel.events.value = FetchResult(ErrorMessages.describe(error), 9, null)
                }
                return Unit
            }
            else -> {
                val time = timestamp
                val processor: Processor
                val prepared: Any?
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(o)
                        processor = activity as Processor
                        val input = caseId as ProcessorInput
                        val options = state as ProcessorOptions
                        spilled = processor
                        timestamp = time
                        label = 1
                        prepared = Processor.prepare(input, processor, options, this)
                        if (prepared === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        processor = spilled as Processor
                        ResultKt.throwOnFailure(o)
                        prepared = o
                    }
                    2 -> {
                        ResultKt.throwOnFailure(o)
                        return o
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                spilled = null
                timestamp = time
                label = 2
                // Whatever submit returns is passed straight back. On resume, step 2 returns the
                // delivered result.
                return processor.submit(prepared as PreparedPayload, time, this)
            }
        }
    }
}
