/*
 * Uploads one FilePart through the client returned by getClient, as a one-argument suspend lambda
 * with two labels. Label 0 starts the upload and returns either its result or COROUTINE_SUSPENDED;
 * label 1 is the resumption and returns the upload result after rethrowing any failure.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.jvm.functions.Function1

internal class MisskeyUploadSuspend(
    internal val client: MisskeyAdminCalls,
    internal val file: FilePart,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    internal var label = 0

    override fun invoke(continuation: Continuation<Any?>): Any? =
        MisskeyUploadSuspend(client, file, continuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            ResultKt.throwOnFailure(result)
            val c = client.getClient()
            // label is set before upload so that, if upload suspends, the resume lands in branch 1
            // rather than starting a second upload.
            label = 1
            val value = c.upload(file, null, this)
            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) {
                CoroutineSingletons.COROUTINE_SUSPENDED
            } else {
                value
            }
        }
        1 -> {
            ResultKt.throwOnFailure(result)
            result
        }
        else -> {
            CollectionFactory.throwIllegalStateWithMessage(
                "call to 'resume' before 'invoke' with coroutine"
            )
            null
        }
    }
}
