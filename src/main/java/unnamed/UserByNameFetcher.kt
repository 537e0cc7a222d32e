package unnamed

import kotlinx.coroutines.withContext

internal class UserByNameFetcher(
    private val client: MisskeyClient, private val username: String, private val host: String
) {
    suspend operator fun invoke(): Any? {
        val bodyJson = client.jsonBody(
            "username" to username, "host" to host
        )
        // The request carries the username and host; the response is parsed on the client's
        // dispatcher.
        val response = client.post("users/show", bodyJson, false)
        return withContext(
            client.dispatcher, UserResponseParser(client, response, "users/show", null)
        )
    }
}
