/*
 * Builds a request body from params, sends it to path and decodes the reply into T through
 * readAside.
 */
package unnamed

suspend inline fun <reified T> MisskeyAdminCalls.post(path: String, vararg params: Pair<Any?, Any?>): T? {
    val client = client()
    val payload = arrayOf<Pair<Any?, Any?>>(*params)
    val cookie = client.buildBody(*payload)
    val cookie1 = client.request(path, cookie, false)
    return client.readAside<T>(cookie1, path)
}
