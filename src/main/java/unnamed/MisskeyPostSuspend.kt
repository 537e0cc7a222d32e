/*
 * Runs one POST to an endpoint as a resumable coroutine body with three labels: label 0 builds the
 * request body from copies of params and calls post, label 1 resumes with the post result, and
 * label 2 returns whatever the withContext block produced. Between the post and its resumption the
 * client and endpoint are kept in clientSpill and endpointSpill, and both are cleared before the
 * mapping step runs on the client's scope. Each invoke builds a fresh instance, so label starts at
 * 0 for every new call.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.jvm.functions.Function1
import java.util.Arrays

class MisskeyPostSuspend(
    internal val client: MisskeyAdminCalls,
    internal val endpoint: String,
    internal val params: Array<Pair<Any?, Any?>>,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    internal var label = 0

    // Client and endpoint kept across the first suspension.
    internal var clientSpill: Any? = null
    internal var endpointSpill: Any? = null

    override fun invoke(continuation: Continuation<Any?>): Any? {
        return MisskeyPostSuspend(client, endpoint, params, continuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val c: MisskeyClient
        val ep: String
        if (label == 0) {
            ResultKt.throwOnFailure(value)
            c = client.getClient()
            ep = endpoint
            // The params array is copied twice before toBody, so toBody never receives the
            // constructor's array itself.
            val copy = Arrays.copyOf(params, params.size)
            val body = c.toBody(Arrays.copyOf(copy, copy.size))
            // The spill fields are written before label becomes 1 and post is called, because if
            // post suspends, this frame is re-entered at label 1 with only these fields to restore
            // c and ep.
            endpointSpill = ep
            clientSpill = c
            label = 1
            value = c.post(ep, body, false, this)
            if (value === coroutineSuspended) {
                return coroutineSuspended
            }
        } else if (label == 1) {
            c = clientSpill as MisskeyClient
            ep = endpointSpill as String
            ResultKt.throwOnFailure(value)
        } else if (label == 2) {
            ResultKt.throwOnFailure(value)
            return value
        } else {
            CollectionFactory.throwIllegalStateWithMessage(
                "call to 'resume' before 'invoke' with coroutine"
            )
            return null
        }
        // Reached from label 0 when post returned at once, or from label 1 after resumption;
        // either way value holds the post result, read as ApiResponse2.
        val resp = value as ApiResponse2
        val coroutineContext = MisskeyClient.scope(c)
        val block = MisskeyMapBlock(c, resp, ep, null)
        // The spill fields are nulled before the suspension at label 2, since the label-2 branch
        // only returns the resumed value and needs neither.
        endpointSpill = null
        clientSpill = null
        label = 2
        val out = CoroutineBuilders.withContext(coroutineContext, block, this)
        if (out !== coroutineSuspended) {
            return out
        }
        return coroutineSuspended
    }
}
