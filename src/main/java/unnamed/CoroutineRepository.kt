package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * RepositoryProvider's kind 0: a domain's server capabilities, looked up through the given lookup
 * (ServerInfoRepository's getLoadedCapabilities) on the repository's dispatcher, in its scope;
 * [input] is what the stream handle opened for it.
 */
class CoroutineRepository(
    val scope: CoroutineScope,
    val dispatcher: CoroutineContext,
    private val capabilities: (String) -> ServerCapabilities,
    val input: Any?,
) {
    /** The capabilities loaded for the domain (SuspendingContinuation8 is its frame). */
    suspend fun load(domain: String): ServerCapabilities = withContext(dispatcher) { capabilities(domain) }

    /**
     * The ids of every item of a paged list on [account]'s server ([path], e.g.
     * api/v1/accounts/{id}/following), newest first, as that account: each page's Link header names the
     * next page's address; an id seen before ends the walk (a server giving a page again). With [retry]
     * a failed page is asked again, up to three times. CoroutineResumer is its frame.
     */
    @JvmName("c")
    suspend fun fetchIds(path: String?, retry: Boolean, account: Account?): Set<String> =
        withContext(dispatcher) {
            val client = org.koin.core.context.GlobalContext.get().get<okhttp3.OkHttpClient>()
            val token = account!!.accessToken
            val seenIds = LinkedHashSet<String>()
            var nextPage: String? = "https://${account.domain}/${path!!.trimStart('/')}"
            while (nextPage != null) {
                val request = okhttp3.Request.Builder().url(nextPage).header("Authorization", "Bearer $token").build()
                var retryCount = 0
                var response: okhttp3.Response
                while (true) {
                    response = client.newCall(request).execute()
                    if (response.isSuccessful || !retry || retryCount >= 3) break
                    response.close()
                    retryCount++
                }
                val ids = response.use { page ->
                    if (!page.isSuccessful) throw java.io.IOException("HTTP ${page.code} for $path")
                    nextPage = page.headers("Link").flatMap { it.split(',') }
                        .firstOrNull { it.contains("rel=\"next\"") }
                        ?.substringAfter('<')?.substringBefore('>')
                    com.google.gson.JsonParser.parseString(page.body.string()).asJsonArray
                        .map { it.asJsonObject.get("id").asString }
                }
                if (ids.isEmpty()) break
                for (id in ids) {
                    if (!seenIds.add(id)) nextPage = null
                }
            }
            seenIds
        }
}
