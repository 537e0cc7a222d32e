package unnamed

import kotlinx.coroutines.withContext

/**
 * Posts [params] as the request body to [endpoint] and reads the response
 * on the client's dispatcher through [MisskeyAdminPostCall].
 */
internal class MisskeyAdminPostCall2(
    private val adminCalls: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<Any?, Any?>>,
) {

    suspend operator fun invoke(): Any? {
        val api = adminCalls.getClient()
        val body = api.buildBody(*params)
        // The post runs in the caller's context; only MisskeyAdminPostCall reads the result on the
        // client's dispatcher.
        val response = api.post(endpoint, body, false)
        return withContext(MisskeyClient.dispatcher(api)) {
            api.readResponse(response, endpoint)
        }
    }
}
