package unnamed

import java.io.IOException
import kotlinx.coroutines.sync.Mutex

/** How PostRepository.submit ended for one outbox request. */
sealed class SendResult {
    /** Posted; its outbox row is gone. */
    object Sent : SendResult()

    /** Not sent and not to be sent: the row or its account is gone, or it was sent already. */
    object Dropped : SendResult()

    /** Not sent; the row is marked failed. */
    object Failed : SendResult()

    /** A retry came too late after the first attempt; the row is marked failed. */
    object Expired : SendResult()

    /** Not sent for now; the row stays pending for a later try. */
    data class Retry(val error: Exception) : SendResult()
}

/** The progress of a request's media uploads, as PostRepository.submit reports it. */
sealed class UploadProgress {
    /** File [position] of [total] (counted from 1), [progress] percent sent. */
    data class Uploading(val position: Int, val total: Int, val progress: Int) : UploadProgress()

    /** All files are uploaded. */
    object Complete : UploadProgress()
}

/** The end of PostRepository.handleResult: the request with its media ids, or the send's result. */
sealed class UploadResult {
    data class Done(val request: OutboxRequest) : UploadResult()

    data class Stopped(val result: SendResult) : UploadResult()
}

/** A send's server answer; [updatedInPlace] when a scheduled status was changed rather than posted anew. */
class PostResponse(val response: ApiResponse<*>, val updatedInPlace: Boolean = false)

/** The lock PostRepository holds while it sends one request. */
class SendLock : Mutex by Mutex()

/** The HTTP statuses after which a send is tried again later. */
enum class RetryableHttpStatus(val code: Int) {
    REQUEST_TIMEOUT(408), TOO_MANY_REQUESTS(429), INTERNAL_SERVER_ERROR(500), BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503), GATEWAY_TIMEOUT(504);

    companion object {
        fun fromCode(code: Int): RetryableHttpStatus? = entries.firstOrNull { it.code == code }
    }
}

/** An unsuccessful HTTP answer to a send, with the answer itself. */
class HttpResponseException(answer: ApiResponse<*>) : retrofit2.HttpException(answer) {
    val response: ApiResponse<*>? = answer
}

/** A server answer the app can't use (such as an upload without an id); sending it again won't help. */
class InvalidResponseException(message: String) : IOException(message)

/**
 * Whether a send that failed with [error] may still have reached the server: not when the
 * connection was never made (unknown host, refused, no route, a failed TLS handshake).
 */
fun mayHaveReachedServer(error: Exception): Boolean = when (error) {
    is java.net.UnknownHostException, is java.net.ConnectException, is java.net.NoRouteToHostException,
    is javax.net.ssl.SSLHandshakeException -> false
    else -> true
}
