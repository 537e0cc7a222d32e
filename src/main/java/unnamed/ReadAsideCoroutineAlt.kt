/*
 * Checks a finished response and decodes it. When raw.isSuccessful is false, the response is
 * thrown as an ApiException made from it, the endpoint and the client's Gson. Otherwise the
 * JsonElement body is parsed with that Gson into the type supplied by ReadAsideTypeAlt. A null
 * body raises an error naming the endpoint and returns null.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement

class ReadAsideCoroutineAlt(
        val client: MisskeyClient,
        val response: Response2,
        val endpoint: String,
        completion: Continuation2<*>?
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope2
        return (q(completion as Continuation2<*>, coroutineScope) as ReadAsideCoroutineAlt).invokeSuspend(Unit)
    }

    /**
     * Each run uses a fresh copy that carries the same client, response and endpoint.
     */
    override fun q(completion: Continuation2<*>, value: Any?): Continuation2<*> {
        return ReadAsideCoroutineAlt(client, response, endpoint, completion)
    }

    override fun invokeSuspend(o: Any?): Any? {
        if (label == 0) {
            KotlinRuntime2.throwOnFailure(o)
            val client = client
            val response = response
            val endpoint = endpoint
            if (!response.raw.isSuccessful) {
                throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
            }
            val body = response.body as JsonElement?
            if (body != null) {
                return client.gson.fromJson(body, ReadAsideTypeAlt().type)
            }
            ErrorReporter.raise(StringFormatter.concat(endpoint, " answered nothing"))
            return null
        }
        Logger2.warn("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
