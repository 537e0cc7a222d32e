/*
 * Turns a finished response into a list of MkUser, throwing an ApiException built from the
 * response when its raw status was not successful.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonElement

class ReadAsideCallAlt(
    val client: MisskeyClient,
    val response: Response2,
    val endpoint: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }

        val value = response.body as JsonElement?
        if (value != null) {
            // The TypeToken keeps the MkUser element type that a plain class literal would lose.
            return client.gson.fromJson<List<MkUser>>(value, object : TypeToken<List<MkUser>>() {}.type)
        }
        // An empty body is reported, then null is returned if that call comes back.
        ErrorReporter.fail("$endpoint answered nothing")
        return null
    }
}
