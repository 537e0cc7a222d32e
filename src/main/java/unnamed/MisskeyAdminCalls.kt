package unnamed

import kotlinx.coroutines.withContext

class MisskeyAdminCalls(val api: MisskeyClient) {

    // The names the admin calls' callers give the client.
    fun getClient(): MisskeyClient = api
    fun client(): MisskeyClient = api
    fun api(): MisskeyClient = api
    fun misskeyClient(): MisskeyClient = api
    val client: MisskeyClient
        @JvmName("clientValue") get() = api

    // Runs one call and hands back its parsed value.
    private suspend inline fun <T> apiCall(block: suspend () -> T): T = block()

    suspend fun post(endpoint: String, vararg params: Pair<String, Any?>) = apiCall {
        val client = api
        val path = endpoint
        val body = client.jsonBody(*params)
        val response = client.sendRequest(path, body, false)
        // The response is read on the client's own context
        withContext(client.dispatcher) {
            // The parsed value, as returned through apiCall, becomes the result of post.
            client.parse(response, path)
        }
    }

}
