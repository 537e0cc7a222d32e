package unnamed

/**
 * Because T is reified, readAside gets the result type from the call site.
 */
internal suspend inline fun <reified T : Any> MisskeyAdminCalls.postAdmin(
    endpoint: String,
    vararg params: Pair<Any?, Any?>,
): T {
    val client = this.client
    val body = client.buildBody(*params)
    val response = client.postRequest(endpoint, body, false)
    return client.readAside<T>(response, endpoint) as T
}
