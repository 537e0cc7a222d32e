/*
 * Builds a JSON body from the parameter pairs and sends it to the endpoint. It then runs
 * PostReadAsideLambda on the response, on the context that MisskeyClient.context gives for this
 * client, and returns what that step yields.
 */
package unnamed

import kotlinx.coroutines.withContext

class AdminPostLambda(
    private val api: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<Any?, Any?>>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val client = api.getClient()
        val json = client.buildParams(*params)
        val response = client.request(endpoint, json, false)
        val result = withContext(
            MisskeyClient.context(client),
            PostReadAsideLambda(client, response, endpoint, null)
        )
        return result
    }
}
