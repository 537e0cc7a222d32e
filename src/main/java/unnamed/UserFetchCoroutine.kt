/*
 * Sends {"userId": userId} to users/show on the caller's context and returns what readAsideFetch
 * decodes as MkUser.
 */
package unnamed

import kotlinx.coroutines.withContext
import com.google.gson.JsonObject

/** Fetches the user with the given [userId] from `users/show`. */
internal class UserFetchCoroutine(
    private val client: MisskeyClient,
    private val userId: String,
  ) {
  internal suspend operator fun `invoke`(): Any? {
    val body: JsonObject = client.toJsonObject(Pair("userId", userId))
          val response: Response2 = client.request("users/show", body, false)
          // Only decoding moves to client.converting; the request has already finished by this
          // point.
          return withContext(client.converting) {
              readAsideFetch<MkUser>(client, response, "users/show")
          }
  }
}
