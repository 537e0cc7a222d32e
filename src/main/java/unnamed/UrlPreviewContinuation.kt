/*
 * Calls the client's fetchUrl with its domain, url and lang, returning the raw Retrofit response
 * unparsed.
 */
package unnamed

import com.google.gson.JsonElement
import retrofit2.Response

internal class UrlPreviewContinuation(
    private val client: MisskeyClient,
    private val url: String,
    private val lang: String
) {
    suspend operator fun invoke(): Response<JsonElement> = client.api.fetchUrl(client.domain, url, lang)
}
