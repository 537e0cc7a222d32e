/*
 * Suspending call that builds a JSON body from the stored parameter pairs, posts it to the
 * endpoint through the admin client's Misskey client, and then reads the response.
 */
package unnamed

import kotlinx.coroutines.withContext
import com.google.gson.JsonObject

internal class MisskeyAdminPost2(
    private val client: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<String, Any?>>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val misskeyClient: MisskeyClient = this.client.misskeyClient()
        val body: JsonObject = misskeyClient.buildBody(*this.params.copyOf())
        val response: Response2 = misskeyClient.post(this.endpoint, body, false)
        // Only reading the response is moved onto the client's dispatcher; the post itself runs in
        // the caller's context.
        return withContext(MisskeyClient.dispatcher(misskeyClient)) { misskeyClient.readResponse(response, endpoint) }
    }
}
