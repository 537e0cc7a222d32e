@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Prepares and submits through Processor (ArticleFetchJob's kind 1, moved out of it): the value
 * passed to invoke becomes the time handed to submit.
 */
class ProcessorSubmitJob(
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
     * Keeps the processor across a suspension. It is cleared before the last call so it is not
     * held longer than needed.
     */
    var spilled: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            else -> {
                val value = (p1 as Number).toLong()
                return (create(p2 as Continuation<*>, value) as ProcessorSubmitJob).invokeSuspend(Unit)
            }
        }
    }

    override fun create(uh: Continuation<*>, value: Any?): Continuation<*> {
        when (kind.toInt()) {
            else -> {
                val job = ProcessorSubmitJob(activity as Processor, caseId as ProcessorInput, state as ProcessorOptions, uh, 1)
                // For kind 1 the value passed to invoke becomes the time handed to submit.
                job.timestamp = (value as Number).toLong()
                return job
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind.toInt()) {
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
