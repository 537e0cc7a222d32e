/*
 * Converts a successful response into T with the type from ReadAsideSecondTypeToken, reporting an
 * empty successful body and returning null, and throwing an ApiException for any unsuccessful
 * status.
 */
package unnamed

import com.google.gson.JsonElement
internal fun <T> MisskeyClient.readAsideSecond(
    response: Response2,
    endpoint: String
): T? {
    return if (response.raw.isSuccessful) {
        val data = response.body
        if (data == null) {
            ErrorReporter.report("$endpoint answered nothing")
            null as? T
        } else {
            val type = ReadAsideSecondTypeToken().type
            gson.decode<Any?>(data as JsonElement, type) as T
        }
    } else {
        throw ApiException.Factory.fromResponse(response, endpoint, this.gson)
    }
}
