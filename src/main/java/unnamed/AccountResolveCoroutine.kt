/*
 * Resolves an account's ActivityPub identity for one capability while holding the client's lock,
 * so resolutions run one at a time. Unless forced, a cached entry for the key is returned first.
 * Otherwise the server's capabilities are checked, a whoami request is sent, and the parsed
 * identity is cached. An unsupported capability or any non-cancellation failure caches null.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import unnamed.HttpException
import retrofit2.Response

internal suspend fun ActivityPubClient.resolveAccount(
    account: Account,
    capability: Capability,
    force: Boolean,
): ResolvedAccount? {
    // The key includes the access token and capability, so a changed token or a different
    // capability misses the cache.
    val key = AccountCacheKey(
        accountId = account.id,
        domain = account.domain,
        username = account.username,
        accessToken = account.accessToken,
        capability = capability,
    )
    lock.withLock {
        if (!force) {
            getCached(key)?.let { return it.identity }
        }
        try {
            // Detect the server software when none is stored for the domain yet.
            var software = config.getCachedCapabilities(account.domain)
            if (software == null) {
                // A failed detection falls back to UNKNOWN rather than aborting, while
                // cancellation is rethrown so the coroutine still stops.
                software = try {
                    tokenProvider.loadInstanceInfo(account.domain)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }?.capabilities ?: ServerCapabilities.UNKNOWN
            }
            if (!software.supports(capability)) {
                putCached(key, null)
                return null
            }
            val baseUrl = "https://${MetaStore.normalizeDomain(account.domain)}/".toHttpUrlOrNull()
                ?: throw IllegalArgumentException("Invalid account server")
            val url = baseUrl.resolve("api/ap/whoami")!!
            val response = sendRequest(account, baseUrl, url)
            val code = response.code
            if (code == 200) {
                val wire = ActivityPubClient.resolveAccount(baseUrl, account.username, response.body)
                    ?: error("The server returned an invalid ActivityPub identity")
                putCached(key, wire)
                return wire
            }
            // Codes of 400 and above become an HttpException with an empty body. Other non-200
            // codes, such as 3xx, become an IllegalStateException.
            throw if (code >= 400) {
                HttpException(Response.error<Any>(code, "".toResponseBody(null)))
            } else {
                IllegalStateException("Unexpected ActivityPub response: HTTP $code")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The failure is cached as null before it is rethrown, so the caller still sees the
            // error.
            putCached(key, null)
            throw e
        }
    }
}
