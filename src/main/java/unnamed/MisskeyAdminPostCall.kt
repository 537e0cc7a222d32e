/*
 * Builds a request body from the parameter pairs, posts it to the endpoint, then reads the
 * response on the client's dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend fun postCall(apiClient: MisskeyAdminCalls, endpoint: String, params: Array<Pair<Any?, Any?>>): Any? {
  val client = apiClient.getClient()
  val body = client.buildBody(*params)
  val response = client.request(endpoint, body, false)
  return withContext(MisskeyClient.dispatcher(client)) { client.readResponse(response, endpoint) }
}
