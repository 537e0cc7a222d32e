package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Sends the request behind [response] again after [delayMillis], as [target]'s account (its token
 * in the Authorization header, or as the access_token parameter when the target takes no header
 * auth), through the app's client within [settings]' time; gives back the new response.
 */
suspend fun ApiService.post(response: ApiResponse2, settings: RequestSettings, target: RequestTarget, delayMillis: Long): Response<String> {
    delay(delayMillis)
    val previous = response.raw().request
    val token = target.account.accessToken
    val request = if (target.headerAuth) {
        previous.newBuilder().header("Authorization", "Bearer $token").build()
    } else {
        previous.newBuilder().url(previous.url.newBuilder().setQueryParameter("access_token", token).build()).build()
    }
    var client = GlobalContext.get().get<OkHttpClient>()
    if (settings.timeoutMillis > 0) client = client.newBuilder().callTimeout(settings.timeoutMillis, TimeUnit.MILLISECONDS).build()
    return withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { raw ->
            val body = raw.body?.string() ?: ""
            if (raw.isSuccessful) Response.success(body, raw) else Response.error(raw.code, okhttp3.ResponseBody.create(null, body))
        }
    }
}
