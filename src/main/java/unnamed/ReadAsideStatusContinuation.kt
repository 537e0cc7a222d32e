/*
 * Turns a finished API response into the type that StatusTypeToken describes, in a single step; n
 * builds a fresh copy through q and runs it. A failed HTTP response throws the exception that
 * ApiException.Factory.fromResponse builds from it. A successful response with a body is parsed by
 * the client's Gson.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement

class ReadAsideStatusContinuation(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
    continuation: uh1?
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    private var label = 0

    override fun n(value1: Any?, value2: Any?): Any? {
        val continuation: uh1? = value2 as uh1?
        return (q(continuation, value1) as ReadAsideStatusContinuation).invokeSuspend(Unit)
    }

    override fun q(continuation: uh1?, value: Any?): uh1 {
        return ReadAsideStatusContinuation(client, response, endpoint, continuation)
    }

    override fun invokeSuspend(value: Any?): Any? {
        if (label == 0) {
            CoroutineFunctions.x(value)
            val client = client
            val response = response
            val endpoint: String = endpoint
            if (!response.raw.isSuccessful) {
                throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
            }
            val body: JsonElement? = response.body as JsonElement?
            if (body != null) {
                return client.gson.fromJson(body, StatusTypeToken().type)
            }
            // A successful response with no body is reported through ErrorReporter.illegalState;
            // for endpoint e the message is e followed by " answered nothing", and null is
            // returned.
            ErrorReporter.illegalState(StringFormatter.concat(endpoint, " answered nothing"))
            return null
        } else {
            Logger2.log("call to 'resume' before 'invoke' with coroutine")
            return null
        }
    }
}
