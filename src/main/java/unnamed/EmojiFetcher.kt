package unnamed

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.fenbevex.tusky.API_BASE_URL
import com.fenbevex.tusky.API_BASE_URL_PROPERTY
import org.koin.core.context.GlobalContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.text.Regex
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiUtils.httpStatusToError
import unnamed.ApiUtils.parseEmojis
import unnamed.ApiUtils.parseMastodonJson

/**
 * Handles fetching custom emoji catalogues from remote federated instances.
 * 
 * This class provides methods to retrieve emoji lists from remote Mastodon instances.
 * It first tries the standard Mastodon API and falls back to Misskey-compatible endpoints
 * when needed.
 */
class EmojiFetcher(
    val client: HttpClient
) {
    /**
     * Fetches custom emojis from a remote federated instance.
     * 
     * This method tries the standard Mastodon endpoint first, and if that's not available,
     * falls back to Misskey-compatible endpoints.
     * 
     * @param host The hostname of the remote instance (without protocol, e.g., "mastodon.example.com")
     * @return A list of custom emoji found on the remote instance
     * @throws Exception if there's a network error or the instance doesn't support emoji catalogues
     */
    suspend fun getCustomEmojis(host: String): List<CustomEmoji2> {
        // Try the standard Mastodon endpoint first
        // The scheme is the API's (API_BASE_URL_PROPERTY: plain HTTP for an instance on this machine).
        val scheme = GlobalContext.get().getProperty(API_BASE_URL_PROPERTY, API_BASE_URL).toHttpUrl().scheme
        val mastodonUri = "$scheme://$host/api/v1/custom_emojis"
        val mastodonResp = executeRequest(mastodonUri, post = false)
        // Only a JSON array counts as a Mastodon catalogue. A 2xx body that fails to parse or is
        // not an array goes on to the Misskey fallbacks.
        if (mastodonResp.code in 200..299) {
            val json = try {
                parseMastodonJson(mastodonResp.body)
            } catch (e: FederatedEmojiCatalogueException) {
                null
            }
            if (json is JsonArray) {
                return parseEmojis(json, host, 12)
            }
        } else if (mastodonResp.code !in listOf(404, 405, 501)) {
            // 404, 405 and 501 send the fetch to the fallbacks; any other error status ends it
            // here.
            throw httpStatusToError(mastodonResp.code)
        }

        // Fallback for Misskey-compatible implementations that only expose /api/emojis
        val misskeyUri = "$scheme://$host/api/emojis"
        val misskeyResp = executeRequest(misskeyUri, post = false)
        val misskeyResponse = if (misskeyResp.code == 405) {
            // Retry with POST when GET is not allowed
            executeRequest(misskeyUri, post = true)
        } else {
            misskeyResp
        }

        // Fall back to the emoji list included in /api/meta
        val response = if (misskeyResponse.code in listOf(404, 405, 501)) {
            // Reached when /api/emojis is still absent after the POST retry; /api/meta is always
            // requested with POST.
            executeRequest("$scheme://$host/api/meta", post = true)
        } else {
            misskeyResponse
        }

        if (response.code in 200..299) {
            // Parse errors here are not caught. A non-object body or a missing or non-array emojis
            // field gives INVALID_RESPONSE.
            val json = parseMastodonJson(response.body) as? JsonObject
            json?.get("emojis")?.let { emojisJson ->
                (emojisJson as? JsonArray)?.let {
                    return parseEmojis(it, host, 8)
                }
            }
            throw FederatedEmojiCatalogueException(FetchError.INVALID_RESPONSE, null, null, 6)
        } else if (mastodonResp.code in 200..299) {
            // The Mastodon endpoint answered but gave no emoji list, and no fallback endpoint exists
            if (response.code in listOf(404, 405, 410, 501)) {
                throw FederatedEmojiCatalogueException(FetchError.INVALID_RESPONSE, null, null, 6)
            }
        }

        // The error comes from the status of the last fallback response, not the Mastodon one.
        throw httpStatusToError(response.code)
    }

    /**
     * Executes an HTTP request to fetch emoji data from a remote instance.
     * 
     * @param uri The URL to request
     * @param post Whether to use POST instead of GET (needed for some Misskey-compatible endpoints)
     * @return The HTTP response
     */
    suspend fun executeRequest(uri: String, post: Boolean): BodyResult {
        return suspendCancellableCoroutine { continuation ->
            val call = try {
                val request = Request.Builder()
                    .url(uri)
                    .header("Accept", "application/json")
                    .apply {
                        if (post) {
                            // Without post the builder keeps its default method; POST sends an
                            // empty JSON object as the body.
                            method("POST", "{}".toRequestBody("application/json".toMediaTypeOrNull()))
                        }
                    }
                    .build()

                client.newCall(request)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
                // Returning before invokeOnCancellation is registered, since no call exists to
                // cancel.
                return@suspendCancellableCoroutine
            }

            // Registered before enqueue, so cancelling the coroutine mid-request also cancels the
            // HTTP call.
            continuation.invokeOnCancellation {
                call.cancel()
            }

            try {
                call.enqueue(ResponseCallbackAdapter(continuation))
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    companion object {
        /**
         * Regular expression pattern for valid emoji shortcodes.
         * Matches Unicode letters, numbers, marks, and certain symbols.
         */
        @JvmField
        val shortcodePattern = Regex("""[\p{L}\p{N}\p{M}_+\-]+""")
    }
}
