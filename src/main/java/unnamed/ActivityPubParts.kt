package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Response

/** ActivityPubClient's cache key: a resolved account is kept per account and capability. */
data class AccountCacheKey(
    val accountId: Long,
    val username: String?,
    val accessToken: String?,
    val domain: String?,
    val capability: Capability,
)

/** A cached resolution (null for a failure) and the System.nanoTime at which it expires. */
class AccountCacheEntry(val key: AccountCacheKey, val identity: ResolvedAccount?, val expiresAt: Long)

/** An HTTP answer's status code and its body as text ("" when it was not read). */
class BodyResult(val code: Int, val body: String)

/** The OkHttp callback that resumes [continuation] with the answer's code and, if [readBody], its body. */
fun ResponseCallback(continuation: CancellableContinuation<BodyResult>, readBody: Boolean): Callback =
    object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val result = try {
                response.use { BodyResult(it.code, if (readBody) it.body.string() else "") }
            } catch (e: IOException) {
                continuation.resumeWithException(e)
                return
            }
            continuation.resume(result)
        }
    }

/** The URL's query names and values in turn (a value null where a name has none), or null without a query. */
val HttpUrl.queryNamesAndValues: List<String?>?
    get() = if (encodedQuery == null) null else (0 until querySize).flatMap { listOf(queryParameterName(it), queryParameterValue(it)) }
