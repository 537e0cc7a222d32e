/*
 * Reads a Misskey response as a list of notes: a failed HTTP status throws an ApiException, an
 * empty body is reported and yields null, and any other body is parsed with Gson.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

internal class MisskeyReadAsideSecond2(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    suspend operator fun invoke(): List<MisskeyNote>? {
        val raw = response.body as JsonElement?
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        if (raw == null) {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return client.gson.fromJson<List<MisskeyNote>>(raw, object : TypeToken<List<MisskeyNote>>() {}.type)
    }
}
