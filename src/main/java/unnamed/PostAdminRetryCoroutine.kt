package unnamed

import kotlinx.coroutines.withContext

/**
 * Same request as PostAdminCoroutine, but the answer is parsed with MisskeyReadAsideNoteParser.
 */
class PostAdminRetryCoroutine(private val owner: MisskeyAdminCalls, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>) {
    suspend fun invoke(): Any? {
        val client = owner.getClient()
        val requestParams = client.buildParams(params.copyOf().copyOf())
        val response = client.execute(endpoint, requestParams, false)
        val context = MisskeyClient.ioContext(client)
        return withContext(context) {
            MisskeyReadAsideNoteParser(client, response, endpoint).invoke()
        }
    }
}
