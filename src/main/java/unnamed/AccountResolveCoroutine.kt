package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import unnamed.ResponseBody.Companion.toResponseBody
import unnamed.HttpException
import retrofit2.Response

private suspend fun ActivityPubClient.resolveAccount(
    account: Account,
    capability: Capability,
    force: Boolean,
): ActivityPubIdentity? {
    val key = AccountCacheKey(
        accountId = account.id,
        domain = account.domain,
        canonicalAccountId = account.canonicalAccountId,
        accountPublicKey = account.publicKey,
        capability = capability,
    )
    // Cache check, fetch and store share one lock, so a caller waiting here finds the previous
    // caller's cached result instead of fetching again.
    lock.withLock {
        // force skips the cache read, but the result below still overwrites the entry.
        if (!force) {
            getCached(key)?.let { return it.identity }
        }
        try {
            // Detect the server software when none is stored for the domain yet.
            var software = instanceStore.softwareFor(account.domain)
            if (software == ServerSoftware.UNDETECTED) {
                software = instanceStore.instanceInfo(account, apiFactory.create(account))
                    .firstEmission()
                    .valueOrNull()
                    ?.software ?: ServerSoftware.UNDETECTED
            }
            if (!software.supports(capability)) {
                // Unsupported software is cached as null, so later unforced calls return null
                // without a request.
                putCached(key, null)
                return null
            }
            val baseUrl = "https://${normalizeDomain(account.domain)}/".toHttpUrlOrNull()
                ?: throw IllegalArgumentException("Invalid account server")
            val url = baseUrl.resolve("api/ap/whoami")!!
            val response = fetchPage(account, baseUrl, url)
            val code = response.code
            if (code == 200) {
                val wire = parseIdentity(baseUrl, account.publicKey, response.body)
                    ?: error("The server returned an invalid ActivityPub identity")
                putCached(key, wire)
                return wire
            }
            // Any status from 400 up becomes HttpException with an empty body; other non-200 codes
            // become IllegalStateException.
            throw if (code >= 400) {
                HttpException(Response.error<Any>(code, "".toResponseBody(null)))
            } else {
                IllegalStateException("Unexpected ActivityPub response: HTTP $code")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure is cached as null, so later unforced calls return null, but this caller
            // still gets the exception.
            putCached(key, null)
            throw e
        }
    }
}
