package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Throws when [response] failed; otherwise decodes its body, or reports that [endpoint] answered nothing.
 */
internal suspend fun readAsideHandlerTwo(
    client: MisskeyClient,
    response: Response2,
    endpoint: String
): Any? {
    // A failed response throws before the body is read, so null here only ever means an empty
    // body.
    if (!response.raw.isSuccessful) throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
    (response.body as JsonElement?)?.let {
        return client.gson.fromJson<List<MisskeyNote>>(it, object : TypeToken<List<MisskeyNote>>() {}.type)
    }
    // This is reached only on success with no body; the caller gets null after the report.
    ErrorReporter.report(StringConcat.concat(endpoint, " answered nothing"))
    return null
}
