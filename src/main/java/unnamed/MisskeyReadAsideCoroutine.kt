/*
 * Decodes a response on ioContext. A successful JSON body becomes T, and a successful empty body
 * is reported and yields null. Any failure throws an ApiException built from the response.
 */
package unnamed

import kotlinx.coroutines.withContext
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

suspend inline fun <reified T> MisskeyClient.readAside(response: Response2, path: String): T? =
    withContext(ioContext) {
        if (response.raw.isSuccessful) {
            val raw = response.body as JsonElement?
            if (raw != null) return@withContext json.decode<T>(raw, object : TypeToken<T>() {}.type)
            ErrorReporter.report("$path answered nothing")
            null
        } else {
            throw ApiException.Factory.fromResponse(response, path, this@readAside.gson)
        }
    }
