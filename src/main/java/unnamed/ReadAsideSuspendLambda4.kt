package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonElement

/**
 * Reads the JSON body of a Misskey API response into the expected type, throwing the API's error
 * when the response failed and reporting an endpoint that answered nothing.
 */
class ReadAsideSuspendLambda4(private val client: MisskeyClient, private val response: Response2, private val endpoint: String, continuation: uh1?) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    var label: Int = 0

    override fun n(scope: Any?, continuation: Any?): Any? {
        return (q(continuation as uh1, scope) as ReadAsideSuspendLambda4).u(KotlinUnit.a)
    }

    override fun q(continuation: uh1, value: Any?): uh1 {
        return ReadAsideSuspendLambda4(client, response, endpoint, continuation)
    }

    override fun u(value: Any?): Any? {
        when {
            // Only a successful response is parsed. Any other becomes the error built by
            // ApiErrorFactory.
            this.response.raw.isSuccessful -> {
                val b = response.body as JsonElement?

                return if (b != null) {
                    client.gson.fromJson<JsonObject>(b, ReadAsideTypeToken().type)
                } else {
                    // An empty body is reported and yields null instead of throwing.
                    ErrorReporter.report(endpoint + " answered nothing")
                    null
                }
            }

            else -> throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
    }
}
