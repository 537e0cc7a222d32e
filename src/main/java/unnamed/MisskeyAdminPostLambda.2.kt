package unnamed

import kotlinx.coroutines.withContext

class MisskeyAdminPostLambda(
    val adminCalls: MisskeyAdminCalls,
    val endpoint: String,
    val params: Array<Pair<Any?, Any?>>
) {
    fun create() = MisskeyAdminPostLambda(adminCalls, endpoint, params)

    suspend fun invoke() = create().invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        val client = adminCalls.getClient()
        // Each key is passed as a separate vararg argument.
        val requestParams = client.buildParams(*params)
        val response = client.requestJson(endpoint, requestParams, false)
        // The response is handled further in the client's coroutine context
        return withContext(client.dispatcher(), ReadAsideLambda3(client, response, endpoint, null))
    }
}
