/*
 * Posts an admin call and decodes the reply under the client's decodeContext, except for a
 * successful call without a body.
 */
package unnamed

import kotlinx.coroutines.withContext

// Returns null when the call succeeded without a body.
internal suspend fun MisskeyAdminCalls.postOrNothing(
    endpoint: String,
    params: Array<out Pair<Any?, Any?>>,
): Any? {
    val client = api()
    val body = client.buildBody(*params)
    val raw = client.post(endpoint, body, false)
    // This check comes before withContext, so such a call never switches context.
    if (raw.isSuccessful && raw.body() == null) return null
    return withContext(client.decodeContext()) {
        client.readResponse(raw, endpoint)
    }
}
