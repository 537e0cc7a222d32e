/*
 * Posts the username and optional host to users/show and parses the response as an MkUser on the
 * client's converting context.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class UserByNameFetcher(
    private val client: MisskeyClient, private val username: String, private val host: String?
) {
    suspend operator fun invoke(): Any? {
        val bodyJson = client.toJsonObject(
            "username" to username, "host" to host
        )
        val response = client.request("users/show", bodyJson, false)
        return withContext(
            client.converting
        ) { readAsideFetch<MkUser>(client, response, "users/show") }
    }
}
