package unnamed

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** What a JSON request posts to: the endpoint's path and the Java type its body is written as. */
class RequestType(val path: String, val javaType: Any)

/** The Gson a JSON session writes request bodies with. */
class JsonSessionConfig(val gson: Gson)

/**
 * One JSON request of a time range: posted to [type]'s path with the range's start and end (epoch
 * milliseconds; no end when [endTime] is null), given at most [timeout] milliseconds.
 */
class SomeWallabagUtils(
    val client: JsonRequestClient,
    val startTime: Long,
    val type: RequestType,
    val endTime: Long?,
    val timeout: Long,
    val json: String,
    val headers: Map<String, String>?,
)

/** The server a JSON client talks to: its base URL, HTTP client and config. */
class JsonSession(val baseUrl: String, val http: OkHttpClient, val config: JsonSessionConfig) {

    /** Runs [request] for [continuation]; its answer's body text, or COROUTINE_SUSPENDED while it runs. */
    @Suppress("UNCHECKED_CAST")
    fun execute(request: SomeWallabagUtils, continuation: Continuation<*>): Any? =
        (suspend { perform(request) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    suspend fun perform(request: SomeWallabagUtils): String = withContext(Dispatchers.IO) {
        val url = (baseUrl.trimEnd('/') + "/" + request.type.path.trimStart('/')).toHttpUrl().newBuilder()
            .addQueryParameter("start", request.startTime.toString())
            .apply { request.endTime?.let { addQueryParameter("end", it.toString()) } }
            .build()
        val builder = Request.Builder().url(url).post(request.json.toRequestBody("application/json".toMediaType()))
        request.headers?.forEach { (name, value) -> builder.header(name, value) }
        val call = http.newCall(builder.build())
        call.timeout().timeout(request.timeout, TimeUnit.MILLISECONDS)
        call.execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}: $body")
            body
        }
    }
}

/** The client JsonRequestCoroutine sends its requests through. */
class JsonRequestClient(val session: JsonSession)

