/*
 * Handles the response like the list variant but parses the body as a single MkDriveFile: a
 * non-success status throws an ApiException, and a missing body is reported and returns null.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class MisskeyReadAsideLambda2(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
) {
    suspend fun invoke(): Any? {
        return if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        } else {
            val body = response.body as JsonElement?
            if (body != null) {
                // The target Type comes from ReadAsideType, and Gson maps the JSON object onto
                // MkDriveFile through it.
                client.gson.fromJson<MkDriveFile>(body, ReadAsideType().type)
            } else {
                ErrorReporter.report(StringFormatter.format(endpoint, " answered nothing"))
                null
            }
        }
    }
}
