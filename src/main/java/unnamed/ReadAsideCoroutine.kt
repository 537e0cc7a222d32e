/*
 * Turns a response into a list of notes: an unsuccessful response throws an ApiException, and an
 * absent body is reported and yields null.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken


suspend fun reParseAside(client: MisskeyClient, resp: Response2, path: String): Any? {
    if (!resp.raw.isSuccessful) throw ApiException.Factory.fromResponse(resp, path, client.gson)
    val body = resp.body as JsonElement?
    if (body != null) return client.gson.fromJson<List<MisskeyNote>>(body, object : TypeToken<List<MisskeyNote>>() {}.type)
    ErrorReporter.report(path + " answered nothing")
    return null
}
