/*
 * Posts the parameter pairs to the endpoint through the admin client without streaming, returning
 * whatever readAside makes of the response.
 */
package unnamed

class AdminPostRequestCoroutine(
    private val admin: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<Any?, Any?>>
) {
    suspend operator fun invoke(): Any? {
        val client = admin.client
        val response = client.request(
            endpoint = endpoint,
            params = client.buildBody(*params),
            streaming = false
        )
        return client.readAside(response, endpoint)
    }
}
