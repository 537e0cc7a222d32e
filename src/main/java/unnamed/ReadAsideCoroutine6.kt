package unnamed

import com.google.gson.JsonElement
// Parses the body of a successful response from [endpoint]; a failed one is thrown as an API error.
class ReadAsideCoroutine6(private val client: MisskeyClient, private val response: Response2, private val endpoint: String) {
    suspend fun invokeSuspend(): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body() as JsonElement?
        // A successful response without a body is reported and yields null rather than an error,
        // so callers must accept null.
        if (body == null) {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return client.gson.fromJson(body, ParserBuilder().type)
    }
}
