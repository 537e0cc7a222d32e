package unnamed

import com.google.gson.JsonElement

/**
 * Throws when [response] failed; otherwise decodes its body, or reports that [endpoint] answered nothing.
 */
internal suspend fun readAsideHandlerOne(
    client: MisskeyClient,
    response: Response2,
    endpoint: String
): Any? {
    // A failed response throws before the body is read, so null here only ever means an empty
    // body.
    if (!response.raw.isSuccessful) throw ApiException.Factory.fromResponse(
        response,
        endpoint,
        client.gson
    )
    (response.body as JsonElement?)?.let {
        // The body is decoded with ProfileModelAdapter's type; the result is returned without
        // further checks.
        return client.gson.fromJson(it, ProfileModelAdapter().type)
    }
    ErrorReporter.report(StringConcat.concat(endpoint, " answered nothing"))
    return null
}
