package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * A JSON fetcher over HTTP (no file held it): `TaskDispatcher` kind 7 runs a request through its
 * [client] and reads the body with its [gson]. Its suspend members are those whose frames the
 * first commit holds (`LambdaContinuation` for [query], `ContinuationWithState` for [handle],
 * `SearchContinuation2` for [search]). The view module holds it (`ViewDefinitionLambda` kind 10);
 * `LoginDependencyProvider` kind 1 hands it out, which the login does not use.
 */
class QueryHandler(@JvmField val client: OkHttpClient, @JvmField val gson: Gson) {
    /**
     * The JSON at [url], read on the IO dispatcher as `TaskDispatcher` kind 7 reads it: a status
     * other than success, or a body that reads as nothing, is an IOException.
     */
    suspend fun query(url: String): JsonElement = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            gson.fromJson(response.body.charStream(), JsonElement::class.java)?.takeUnless { it.isJsonNull }
                ?: throw IOException("Nothing from $url")
        }
    }

    /**
     * The software the server [name] runs, as its NodeInfo names it (the last NodeInfo link of
     * `/.well-known/nodeinfo`, resolved against the server); null when it names none.
     */
    suspend fun handle(name: String): String? {
        val links = (query("https://$name/.well-known/nodeinfo") as? JsonObject)?.getAsJsonArray("links") ?: return null
        val href = links.lastOrNull { (it as? JsonObject)?.get("href") != null }?.asJsonObject?.get("href")?.asString
            ?: return null
        val base = "https://$name/".toHttpUrl()
        val info = query(base.resolve(href)?.toString() ?: return null) as? JsonObject ?: return null
        return info.getAsJsonObject("software")?.get("name")?.asString
    }

    /**
     * The domain the server typed as [query] calls itself (the `uri` of its instance information),
     * or the typed text when its information names none.
     */
    suspend fun search(query: String): String {
        val info = this.query("https://$query/api/v1/instance") as? JsonObject
        return info?.get("uri")?.takeIf { it.isJsonPrimitive }?.asString ?: query
    }
}
