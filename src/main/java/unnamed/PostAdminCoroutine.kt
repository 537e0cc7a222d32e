package unnamed

import kotlinx.coroutines.withContext

/**
 * Posts [params] to the admin [endpoint] and parses the answer on the client's context.
 */
class PostAdminCoroutine(private val owner: MisskeyAdminCalls, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>) {
    suspend fun invoke(): Any? {
        val client = owner.getClient()
        // The params array is copied before building, so the stored array is never passed on.
        val requestParams = client.buildBody(*params.copyOf().copyOf())
        val response = client.request(endpoint, requestParams, false)
        val context = MisskeyClient.dispatcher(client)
        // The request runs in the caller's context; only parsing switches to the client's io
        // context.
        return withContext(context) {
            MisskeyReadAsideBodyParser(client, response, endpoint).invoke()
        }
    }
}
