/*
 * Turns a response into a result: a failed response throws what ApiException.Factory builds, a
 * JSON body is decoded with the client's Gson, and an empty body is reported and yields null.
 */
package unnamed

import com.google.gson.JsonElement

internal class MisskeyReadAsideCall2(
  private val client: MisskeyClient,
  private val response: Response2,
  private val endpoint: String,
) {

  internal fun invoke(): Any? {
    if (!response.raw.isSuccessful) {
      val err = ApiException.Factory.fromResponse(response, endpoint, client.gson)
      throw err
    }

    val body: JsonElement? = response.body as JsonElement?
    if (body != null) {
      val adapter = ResponseTypeToken().type
      val result = client.gson.decode<Any?>(body, adapter)
      return result
    }

    val msg = StringFormatter.format(endpoint, " answered nothing")
    ErrorReporter.report(msg)
    return null
  }
}
