@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

class PostEndpointLambda(private val mapper: ApiErrorMapper, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>, completion: Continuation<Unit>?): ArityFunctionBase(1, completion), (Any?) -> Any? {
    /**
     * Posts the given parameters to a Misskey endpoint and reads the response on the client's context.
     */
    private suspend fun post(): Any? {
        val client = mapper.client
        val path = endpoint
        // The request is built and sent here; only reading the response runs on the client's
        // context.
        val copied = params.copyOf()
        val body = client.formBody(*copied)
        val response = client.request(path, body, false)
        val context = client.converting
        val readAside = PostReadAsideLambda(client, response, path, null)

        return withContext(context, readAside)
    }

    override fun invoke(completion: Any?): Any? {
        // Each call builds a fresh instance bound to the given completion.
        return PostEndpointLambda(mapper, endpoint, params, completion as Continuation<Unit>).invokeSuspend(Result.success(Unit))
    }

    // The body runs with this lambda's completion, which it resumes once the response is read.
    override fun invokeSuspend(result: Result<Any?>): Any? = ::post.startCoroutineUninterceptedOrReturn(completion!!)

}
