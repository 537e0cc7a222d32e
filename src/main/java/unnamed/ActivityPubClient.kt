/*
 * Talks to an account's ActivityPub server over HTTP. Each request goes through sendRequest, which
 * first checks that the target URL has the same scheme, host and port as the instance base URL. It
 * then sends the request with the account's bearer token on a client that neither retries nor
 * follows redirects. fetchPage, fetchPreview and postAction build on sendRequest and turn
 * unexpected status codes into exceptions, and postAction records some failures in a per-client
 * cache. That cache maps an account id and capability to an entry with an expiry time: putCached
 * writes it and getCached reads it, while the companion functions check URLs and actor documents
 * without any network access.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ActivityPubClient(baseClient: HttpClient, internal val config: ServerInfoRepository,
    internal val tokenProvider: InstanceInfoRepository, private val coroutineContext: CoroutineDispatcher
) {
    private val httpClient: HttpClient

    /**
     * Keyed by account id and capability only. Each entry keeps its full key so getCached can
     * reject an entry written for a different username, token or domain. A later putCached for the
     * same pair replaces the earlier entry.
     */
    private val resultCache = ConcurrentHashMap<Pair<Any?, Any?>, AccountCacheEntry>()

    /** The dispatcher the client's lookups run on. */
    val dispatcher: CoroutineDispatcher get() = coroutineContext

    internal val lock = ComposeSource()

    /**
     * Starts from baseClient's builder, so its other settings carry over, but turns off retrying
     * on connection failure, fast fallback and redirect following. A 3xx answer is therefore
     * handed back as a response code instead of being followed to another URL, and callers such as
     * fetchPage then throw for it.
     */
    init {
        val builder = baseClient.newBuilder()
        builder.retryOnConnectionFailure(false)
        builder.fastFallback(false)
        builder.followRedirects(false)
        httpClient = builder.build()
    }

    /**
     * Runs the lookup on [coroutineContext]; any failure other than cancellation yields false.
     */
    suspend fun isFollowing(account: Account, capability: Capability): Boolean {
        return try {
            // The lookup works on a copy made by Account.copyOf, and its result counts as true
            // only when it is non-null.
            val copy = Account.copyOf(account)
            withContext(coroutineContext) { resolveAccount(copy, capability, false) } != null
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still cancels; every other
            // exception becomes false.
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns the cached entry for [key] if it matches and has not expired yet.
     */
    fun getCached(key: AccountCacheKey): AccountCacheEntry? {
        val accountId = key.accountId
        val capability = key.capability
        val mapKey = Pair(accountId, capability)
        val entry = resultCache[mapKey]
        // nanoTime values are compared by their difference rather than directly, so the check
        // stays correct if the counter wraps. The entry is live while now minus expiresAt is
        // negative. Example: an entry written with a 300-second ttl is returned for up to 300 s,
        // then null.
        if (entry != null && entry.key == key) if (System.nanoTime() - entry.expiresAt < 0) {
            return entry
        }
        return null
    }

    /**
     * Fetches one page (limit 40) of [ResolvedAccount.actor], passing [maxId] as max_id when given.
     */
    suspend fun fetchPage(account: Account, resolved: ResolvedAccount, maxId: String?): JsonObject? {
        // With maxId "abc" the request becomes actor?page=true&limit=40&max_id=abc. Because no
        // body is sent, sendRequest lets this URL keep its query.
        val builder = resolved.actor().newBuilder()
        builder.addQueryParameter("page", "true")
        builder.addQueryParameter("limit", "40")
        if (maxId != null) {
            builder.addQueryParameter("max_id", maxId)
        }
        val url = builder.build()
        val instance = resolved.instance()
        val response: BodyResult = sendRequest(account, instance, url, null, true, true)
        // Only 200 counts as success; any other code, including an unfollowed redirect, throws. A
        // 200 whose body is not a JSON object returns null.
        if (response.code != 200) { throw MiscUtils.createHttpException(response.code) }
        val page = parseJsonObject(response.body)
        return page
    }

    /**
     * Requests a Pleroma status preview through api/v1/statuses.
     * [status] must have preview set to true and no scheduled_at; the answer must carry the id pleroma:fakeid.
     */
    suspend fun fetchPreview(account: Account, resolved: ResolvedAccount, status: JsonObject): JsonObject {
        val preview = status.get("preview")
        // If preview is absent or false, or scheduled_at is present, control falls through to the
        // IllegalArgumentException at the end.
        if (preview != null) if (preview.getAsBoolean()) if (!status.has("scheduled_at")) {
            val instance = resolved.instance()
            val endpoint = resolved.instance().resolve("api/v1/statuses")
            // Sent as a POST with plain application/json as both Accept and content type rather
            // than activity+json. The endpoint must still pass the same-origin check in
            // sendRequest, and because a body is present it may carry no query.
            val response = sendRequest(account, instance, endpoint!!, status, true, false)
            if (response.code == 200) {
                val result = parseJsonObject(response.body)
                val pattern = EmojiFetcher.shortcodePattern
                // Any id other than pleroma:fakeid raises IllegalStateException, so this method
                // returns only answers marked as previews.
                if (ApiUtils.getStringField(result!!, "id") == "pleroma:fakeid") {
                    return result
                }
                throw IllegalStateException("The server did not return a Pleroma preview")
            } else {
                throw MiscUtils.createHttpException(response.code)
            }
        }
        throw IllegalArgumentException("Failed requirement.")
    }

    /**
     * Perform a POST action on an ActivityPub resource
     * The server is expected to return 201 Created
     */
    suspend fun postAction(account: Account, resolved: ResolvedAccount, capability: Capability, body: JsonObject, readBody: Boolean): JsonObject? {
        val instance = resolved.instance()
        val target = resolved.actor()
        // Posts body to the actor URL; because a body is given, sendRequest rejects that URL if it
        // has a query.
        val response = sendRequest(account, instance, target, body, readBody, true)
        if (response.code != 201) {
            val list = listOf(401, 403, 404, 405)
            val code = response.code
            // Only 401, 403, 404 and 405 store a null result, which putCached keeps for 30
            // seconds. Other failing codes, such as 500, throw without touching the cache.
            if (list.contains(code)) {
                // Cache the failure for these status codes
                putCached(AccountCacheKey(account.id, account.username, account.accessToken, account.domain, capability), null)
            }
            throw MiscUtils.createHttpException(response.code)
        }
        // With readBody false the response body is not parsed, and null is returned even on
        // success.
        if (readBody) { return parseJsonObject(response.body) } else {
            return null
        }
    }

    fun putCached(key: AccountCacheKey, resolved: ResolvedAccount?) {
        // Failures (null) are cached for 30 s and resolved accounts for 300 s, both in nanoseconds
        // to match System.nanoTime. Example: now = 1000 s gives expiresAt = 1030 s for a failure.
        val ttl = if (resolved == null) {
            30000000000L // 30 seconds
        } else {
            300000000000L // 5 minutes
        }
        val accountId = key.accountId
        val capability = key.capability
        val mapKey = Pair(accountId, capability)
        val entry = AccountCacheEntry(key, resolved, System.nanoTime() + ttl)
        resultCache.put(mapKey, entry)
    }

    /**
     * Sends an authorized request to [url], which must be on the same origin as [base].
     * A non-null [body] is sent as a POST with the accepted media type.
     */
    internal suspend fun sendRequest(account: Account, base: HttpUrl, url: HttpUrl, body: JsonObject? = null,
        readBody: Boolean = true, activityJson: Boolean = true
    ): BodyResult {
        val accept = if (activityJson) { "application/activity+json" } else { "application/json" }
        // A query string is allowed only when body is null, so GETs such as fetchPage may have one
        // but POSTs may not. A URL that leaves the base origin, carries credentials or has a
        // fragment throws IllegalArgumentException before any network traffic.
        if (resolveUrl(base, url.toString(), body == null) != null) {
            val builder = Request.Builder()
            builder.url(url)
            builder.header("Authorization", "Bearer " + account.accessToken)
            builder.header("Accept", accept)
            // The body is serialized with toString and labelled with the same media type as the
            // Accept header. The request is a POST only when a body exists and the builder's
            // default method otherwise.
            if (body != null) {
                // val flags = PayloadBody.flags (OkHttp's RequestBody internals)
                // val mediaTypes = MediaTypes.instance (OkHttp's MediaType internals)
                builder.method("POST", body.toString().toRequestBody(Utils.parseMediaType(accept)))
            }
            val request = builder.build()
            // Bridges OkHttp's asynchronous enqueue to a suspend call. The cancellation handler is
            // built around the Call, so cancelling the coroutine can reach it, and
            // ResponseCallback receives the continuation and readBody in order to resume it.
            return suspendCancellableCoroutine { continuation ->
                val call = httpClient.newCall(request)
                continuation.invokeOnCancellation(CancelOnCompletion(call, 0)::invoke)
                call.enqueue(ResponseCallback(continuation, readBody))
            }
        } else {
            throw IllegalArgumentException("Invalid ActivityPub endpoint")
        }
    }

    companion object {
        /**
         * Parses [body] as a JSON object.
         */
        fun parseJsonObject(body: String): JsonObject? {
            val pattern = EmojiFetcher.shortcodePattern
            val element = ApiUtils.parseMastodonJson(body)
            // A JSON array or primitive is not an object, so it is logged as an invalid response
            // and null is returned. Exceptions from parseMastodonJson are not caught here.
            val json = if (element is JsonObject) { element.getAsJsonObject() } else {
                null
            }
            if (json != null) { return json }
            Logger2.error("Invalid ActivityPub response")
            return null
        }

        /**
         * Checks that the actor document [json] belongs to [username] on [base] and that its id,
         * outbox and followers are base/users/username, .../outbox and .../followers.
         */
        fun resolveAccount(base: HttpUrl, username: String, json: String): ResolvedAccount? {
            // A null or empty username yields null without parsing.
            if (!username.isNullOrEmpty()) {
                val actor: JsonObject? = try {
                    val pattern = EmojiFetcher.shortcodePattern
                    val element = ApiUtils.parseMastodonJson(json)
                    if (element is JsonObject) { element.getAsJsonObject() } else {
                        null
                    }
                } catch (e: IOException) {
                    // An IOException while parsing is treated as an unusable document and yields
                    // null.
                    null
                }
                if (actor != null) {
                    val pattern = EmojiFetcher.shortcodePattern
                    if (ApiUtils.getStringField(actor, "preferredUsername") == username) {
                        // id, outbox and followers must each pass resolveUrl with no query
                        // allowed; any missing or foreign URL stops resolution.
                        val id = resolveUrl(base, ApiUtils.getStringField(actor, "id"), allowQuery = false)
                        if (id != null) {
                            val outbox = resolveUrl(base, ApiUtils.getStringField(actor, "outbox"), allowQuery = false)
                            if (outbox != null) {
                                val followers = resolveUrl(base, ApiUtils.getStringField(actor, "followers"), allowQuery = false)
                                if (followers != null) {
                                    val idBuilder = base.newBuilder()
                                    idBuilder.addPathSegment("users")
                                    idBuilder.addPathSegment(username)
                                    if (id == idBuilder.build()) {
                                        val outboxBuilder = id.newBuilder()
                                        outboxBuilder.addPathSegment("outbox")
                                        if (outbox == outboxBuilder.build()) {
                                            val followersBuilder = id.newBuilder()
                                            followersBuilder.addPathSegment("followers")
                                            if (followers == followersBuilder.build()) {
                                                return ResolvedAccount(base, id, outbox, followers)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Parses [url] and returns it only if it has the scheme, host and port of [base],
         * carries no user name, password or fragment, and has no query unless [allowQuery] is set.
         */
        fun resolveUrl(base: HttpUrl, url: String?, allowQuery: Boolean): HttpUrl? {
            var result: HttpUrl? = null
            if (url != null) {
                var parsed: HttpUrl? = null
                try {
                    // An unparseable string makes toHttpUrl throw IllegalArgumentException, which
                    // leaves parsed null and the result null.
                    parsed = url.toHttpUrl()
                } catch (e: IllegalArgumentException) {
                    // not a valid URL
                }
                if (parsed != null) if (parsed.scheme == base.scheme) if (parsed.host == base.host) if (parsed.port == base.port) {
                    val username = parsed.username
                    if (username.length == 0) {
                        val password = parsed.password
                        if (password.length != 0) {
                            return result
                        }
                        if (!allowQuery) {
                            // A null list means there is no query. Any non-null list, even one
                            // that builds an empty string, causes the URL to be rejected.
                            val queryParts = parsed.queryNamesAndValues
                            val query: String?
                            if (queryParts == null) {
                                query = null
                            } else {
                                val builder = StringBuilder()
                                LazyFactory.appendQuery(queryParts, builder)
                                query = builder.toString()
                            }
                            if (query != null) {
                                return result
                            }
                        }
                        // Any fragment, even an empty one, rejects the URL.
                        if (parsed.fragment == null) {
                            result = parsed
                        }
                    }
                }
            }
            return result
        }
    }
}
