package unnamed

/**
 * Because T is reified, decodeResponse gets the result type from the call site.
 */
internal suspend inline fun <reified T : Any> MisskeyAdminCalls.postAdmin(
    endpoint: String,
    vararg params: Pair<Any?, Any?>,
): T {
    val client = this.client
    val body = client.buildBody(*params)
    val response = client.postRequest(endpoint, body, false)
    return client.decodeResponse(response)
}
