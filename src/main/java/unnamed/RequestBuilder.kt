package unnamed

import retrofit2.HttpException
import retrofit2.Response

/**
 * A request sent again as another account (PostsFetchCoroutine kind 2): [response]'s request,
 * made through [client] after a delay, within the given settings' time (ApiService.post).
 */
class RequestBuilder(@JvmField val client: ApiService, @JvmField val response: ApiResponse2) {
    /** One resend, as [build] puts it together for the client. */
    class Resend(
        @JvmField val response: ApiResponse2,
        @JvmField val settings: RequestSettings,
        @JvmField val target: RequestTarget,
        @JvmField val delayMillis: Long,
    )

    companion object {
        @JvmStatic
        fun build(target: RequestTarget, builder: RequestBuilder, settings: RequestSettings, delayMillis: Long): Resend =
            Resend(builder.response, settings, target, delayMillis)
    }
}

/** Sends [request] (ApiService.post with its parts). */
suspend fun ApiService.execute(request: RequestBuilder.Resend): Response<String> =
    post(request.response, request.settings, request.target, request.delayMillis)

/** The body of a successful answer; a failed one is thrown. */
fun Response<String>.unwrap(): String {
    if (!isSuccessful) throw HttpException(this)
    return body() ?: ""
}
