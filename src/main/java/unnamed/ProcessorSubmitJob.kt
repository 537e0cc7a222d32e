/*
 * A two-argument suspend lambda that prepares an input with PayloadProcessor and then submits it.
 * invoke takes a number and a continuation, builds a fresh job through create with that number as
 * its timestamp, and starts it. invokeSuspend is a state machine keyed on label. At 0 it calls
 * PayloadProcessor.prepare. At 1 it resumes with the prepared payload. Either way it then calls
 * submit with that payload and the timestamp, and at 2 it returns submit's result. The processor
 * is held in spilled only across the prepare suspension.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Prepares and submits through PayloadProcessor (ArticleFetchJob's kind 1, moved out of it): the value
 * passed to invoke becomes the time handed to submit.
 */
class ProcessorSubmitJob(
    val activity: Any?,
    val caseId: Serializable,
    val state: Any?,
    uh: Continuation<*>?,
    val kind: Byte,
) : SuspendLambda(2, uh as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label: Byte = 0
    var timestamp: Long = 0L
    /**
     * Keeps the processor across a suspension. It is cleared before the last call so it is not
     * held longer than needed.
     */
    var spilled: Any? = null

    /**
     * p1 must be a Number. For example, 1700 gives a new job whose timestamp is 1700, and its
     * first step runs at once with Unit as the resume value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            else -> {
                val value = (p1 as Number).toLong()
                return (create(value, p2 as Continuation<*>) as ProcessorSubmitJob).invokeSuspend(Unit)
            }
        }
    }

    override fun create(value: Any?, uh: Continuation<*>): Continuation<Unit> {
        when (kind.toInt()) {
            else -> {
                // The copy casts each field to its real type, so an argument of the wrong type
                // fails here with a ClassCastException rather than later inside invokeSuspend.
                val job = ProcessorSubmitJob(activity as PayloadProcessor, caseId as ProcessorInput, state as ProcessorOptions, uh, 1)
                job.timestamp = (value as Number).toLong()
                return job
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind.toInt()) {
            else -> {
                val time = timestamp
                val processor: PayloadProcessor
                val prepared: Any?
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(o)
                        processor = activity as PayloadProcessor
                        val input = caseId as ProcessorInput
                        val options = state as ProcessorOptions
                        spilled = processor
                        timestamp = time
                        label = 1
                        // If prepare returns its result directly, control falls through to submit
                        // in this same call. If it returns COROUTINE_SUSPENDED, a later resume
                        // re-enters at label 1 with the result in o.
                        prepared = PayloadProcessor.prepare(input, processor, options, this)
                        if (prepared === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        processor = spilled as PayloadProcessor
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
                // label is set to 2 before submit, so a resume after submit suspends lands in the
                // case that returns its result.
                label = 2
                return processor.submit(prepared as PreparedPayload, time, this)
            }
        }
    }
}
