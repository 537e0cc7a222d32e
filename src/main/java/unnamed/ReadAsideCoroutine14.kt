/*
 * Turns a response into JSON: a success body is parsed with the client's gson, and any other
 * response throws an ApiException built from it and the endpoint.
 */
package unnamed

import com.google.gson.JsonElement

class ReadAsideCoroutine14(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String
) {
    suspend operator fun invoke(): Any? = when {
        response.isSuccessful -> client.gson
            .fromJson(response.body() as JsonElement? ?: return null.also {
                ErrorReporter.report("$endpoint answered nothing")
            }, JsonElement::class.java)
        else -> {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
    }
}
