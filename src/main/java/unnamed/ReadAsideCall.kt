package unnamed

import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonElement

class ReadAsideCall(
    val client: MisskeyClient,
    val response: Response2,
    val endpoint: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A non-success status throws before the body is read, so failed calls never reach
        // parsing.
        if (!response.raw.isSuccessful) {
            throw MisskeyErrors.toException(client, MisskeyError.Companion, response, endpoint)
        }

        val value = response.body as JsonElement?
        if (value != null) {
            return client.json.fromJson(value, ReadAsideMapper().type)
        }
        // A null body goes to ErrorReporter instead of the parser.
        ErrorReporter.fail("$endpoint answered nothing")
        return null
    }
}
