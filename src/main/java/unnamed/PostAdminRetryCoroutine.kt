/*
 * Posts the given parameters to an admin endpoint through the owner's client, then hands the
 * response and endpoint to the note parser inside the client's dispatcher context.
 */
package unnamed

import kotlinx.coroutines.withContext

class PostAdminRetryCoroutine(private val owner: MisskeyAdminCalls, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>) {
    suspend fun invoke(): Any? {
        val client = owner.getClient()
        val requestParams = client.buildBody(*params.copyOf().copyOf())
        val response = client.request(endpoint, requestParams, false)
        val context = MisskeyClient.dispatcher(client)
        return withContext(context) {
            MisskeyReadAsideNoteParser(client, response, endpoint).invoke()
        }
    }
}
