/*
 * Turns the response from endpoint into a JsonElement through the client's Gson, throws an
 * ApiException when it failed, and reports and returns null when the body is missing.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

class ReadAsideCoroutine10(
		private val client: MisskeyClient,
		private val response: Response2,
		private val endpoint: String,
		) {
	suspend operator fun invoke(): Any? {
		// The status is checked first, so a failed response throws before its body is read.
		if (!response.raw.isSuccessful) throw ApiException.Factory.fromResponse(
				response, endpoint, client.gson
		)

		// Convert the body; a missing body is reported.
		val body = response.body as JsonElement?
		if (body != null) {
			return client.gson.fromJson<Any>(body, object : TypeToken<JsonElement>() {}.type)
		}
		ErrorReporter.report(endpoint + " answered nothing")
		return null
	}
}
