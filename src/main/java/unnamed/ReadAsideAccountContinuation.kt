/*
 * Turns a finished API response into the type that AccountTypeToken describes, in a single step; n
 * builds a fresh copy through q and runs it with Unit. An unsuccessful HTTP response throws the
 * exception that ApiException.Factory.fromResponse builds from the response, the endpoint and the
 * client's Gson. A successful response with a body is parsed by that Gson. An empty body is
 * reported through ErrorReporter.illegalState, naming the endpoint, and null is returned.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement

class ReadAsideAccountContinuation(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
    continuation: uh1?
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    private var label = 0

    override fun n(value1: Any?, value2: Any?): Any? {
        val continuation: uh1? = value2 as uh1?
        return (q(continuation, value1) as ReadAsideAccountContinuation).invokeSuspend(Unit)
    }

    override fun q(continuation: uh1?, value: Any?): uh1 {
        return ReadAsideAccountContinuation(client, response, endpoint, continuation)
    }

    override fun invokeSuspend(value: Any?): Any? {
        if (label == 0) {
            CoroutineFunctions.x(value)
            val client: MisskeyClient = client
            val response: ApiResponse2 = response
            val endpoint: String = endpoint
            // The status is checked first, so an error body is never parsed as the target type.
            if (!response.raw.isSuccessful) {
                throw ApiException.Factory.fromResponse(
                    response,
                    endpoint,
                    client.gson
                )
            }
            val body: JsonElement? = response.body as JsonElement?
            if (body != null) {
                return client.gson.fromJson(body, AccountTypeToken().type)
            }
            ErrorReporter.illegalState(StringFormatter.concat(endpoint, " answered nothing"))
            return null
        } else {
            Logger2.log("call to 'resume' before 'invoke' with coroutine")
            return null
        }
    }
}
