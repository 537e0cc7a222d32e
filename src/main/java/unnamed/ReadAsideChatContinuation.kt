/*
 * Turns a finished API response into an MkUser, in a single step; n builds a fresh copy through q
 * and runs it with Unit. A failed HTTP response throws the exception that
 * ApiException.Factory.fromResponse builds from the response, the endpoint and the client's Gson.
 * A successful response with a body is parsed by that Gson. An empty body is reported as the
 * endpoint followed by " answered nothing", and null is returned.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.reflect.TypeToken
import com.google.gson.JsonElement

class ReadAsideChatContinuation(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
    continuation: uh1?
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    private var label = 0

    override fun n(value1: Any?, value2: Any?): Any? {
        val continuation: uh1? = value2 as uh1?
        return (q(continuation, value1) as ReadAsideChatContinuation).invokeSuspend(Unit)
    }

    override fun q(continuation: uh1?, value: Any?): uh1 {
        return ReadAsideChatContinuation(client, response, endpoint, continuation)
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
                // The anonymous TypeToken subclass keeps MkUser as Gson's target type at run time.
                return client.gson.fromJson<MkUser>(body, object : TypeToken<MkUser>() {}.type)
            }
            ErrorReporter.illegalState(StringFormatter.concat(endpoint, " answered nothing"))
            return null
        } else {
            ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
    }
}
