package unnamed

import kotlinx.coroutines.withContext
import com.google.gson.JsonObject

/**
 * Posts the given [params] as the request body to [endpoint] and reads the response
 * on the client's dispatcher.
 */
public class AdminPostCoroutine2(
    private val client: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<*, *>>,
  ) {
  internal suspend operator fun `invoke`(): Any? {
    val api: MisskeyClient = client.client
    val body: JsonObject = api.buildBody(*params)
    val response: Response2 = api.request(endpoint, body, false)
    // Only the response handling switches to the client's dispatcher; building the body and the
    // request stay on the caller's context.
    return withContext(api.dispatcher) {
        api.readAside(response, endpoint)
    }
  }
}
