/*
 * Turns an API response into a parsed value. An unsuccessful response throws an ApiException built
 * from the response, the path and the client's Gson. A non-null JSON body is deserialized with
 * that same Gson into the token's type. A missing body is reported.
 */
package unnamed

import com.google.gson.JsonElement

class ReadAsideCoroutine4(
    private val owner: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
) {
    suspend fun invokeSuspend(): Any? {
        val client = owner
        val httpResponse = response
        val path = endpoint
        if (!httpResponse.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(httpResponse, path, client.gson)
        }
        val body = httpResponse.body as JsonElement?
        if (body != null) {
            return client.gson.fromJson(body, ResponseTypeToken().type)
        }
        // A successful response with no body throws through ErrorReporter.report.
        ErrorReporter.report("$path answered nothing")
        return null
    }
}
