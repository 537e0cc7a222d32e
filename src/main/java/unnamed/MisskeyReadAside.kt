package unnamed

import com.google.gson.JsonElement

/**
 * Reads a raw [ApiResponse2]: throws an API error if the call was not successful,
 * otherwise decodes the JSON body.
 */
internal class MisskeyReadAside(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    operator fun invoke(): Any? {
        // A failed call throws before its body is looked at.
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body as JsonElement?
        if (body != null) {
            return client.gson.fromJson(body, JsonElement::class.java)
        }
        // A successful call with a null body is raised as an error; if raise returns, the result
        // is null.
        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
