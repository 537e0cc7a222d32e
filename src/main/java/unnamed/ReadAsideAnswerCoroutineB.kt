/*
 * Failure throws an ApiException from the response, endpoint and Gson; a present body is decoded
 * with the Type from ListTypeToken6, and an absent one is reported.
 */
package unnamed

import com.google.gson.JsonElement

/** Decodes the body of a successful [response], or reports an absent body. */
public class ReadAsideAnswerCoroutineB(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
  ) {
  internal operator fun `invoke`(): Any? {
    if (!response.raw.isSuccessful) {
              throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
          }
    val body = response.body as JsonElement?
          return if (body != null) client.gson.fromJson(body, ListTypeToken6().type) else run {
              // The message carries the endpoint, e.g. "users/show answered nothing", then null is
              // returned.
              ErrorReporter.report("$endpoint answered nothing")
              null
          }
  }
}
