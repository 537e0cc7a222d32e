/*
 * Sends the pairs, built into a body by the admin client, to the endpoint without streaming and
 * returns readAside's result.
 */
package unnamed

class AdminPostCoroutine3(
    private val admin: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<Any?, Any?>>
) {
    suspend operator fun invoke(): Any? {
        val client = admin.client
        val response = client.request(endpoint, client.buildBody(*params), streaming = false)
        return client.readAside(response, endpoint)
    }
}
