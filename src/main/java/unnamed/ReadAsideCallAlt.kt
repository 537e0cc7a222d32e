package unnamed

import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonElement

class ReadAsideCallAlt(
    val client: MisskeyClient,
    val response: Response2,
    val endpoint: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Same checks as ReadAsideCall; only the target type, from ReadAsideMapperAlt, differs.
        if (!response.raw.isSuccessful) {
            throw MisskeyErrors.toException(client, MisskeyError.Companion, response, endpoint)
        }

        val value = response.body as JsonElement?
        if (value != null) {
            return client.json.fromJson(value, ReadAsideMapperAlt().type)
        }
        ErrorReporter.fail("$endpoint answered nothing")
        return null
    }
}
