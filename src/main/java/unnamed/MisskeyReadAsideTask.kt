/*
 * Checks a Misskey response: an unsuccessful one throws an ApiException, an empty body is reported
 * and yields null, and otherwise the body is parsed as an MkDriveFile.
 */
package unnamed

import com.google.gson.JsonElement

suspend fun MisskeyClient.MisskeyReadAsideTask(
    method: String,
    response: Response2,
): Any? {
    if (!response.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(response, method, this.gson)
    }
    val body = response.body as JsonElement?
    if (body != null) {
        return gson.fromJson<MkDriveFile>(body, ReadAsideType().type)
    }
    ErrorReporter.report("$method answered nothing")
    return null
}
