package unnamed

import android.content.Context
import java.io.IOException
import social.ree.chudsky.R
import retrofit2.HttpException

/**
 * Why a request to a server failed: a list's load (the first six, from an HTTP status or an I/O
 * failure) or a host's health as the server-health interceptor records it (OFFLINE, UNREACHABLE,
 * TIMEOUT). key is the name stored with a list's state.
 */
enum class FailureReason(val key: String) {
    NO_NETWORK("no_network"),
    BAD_REQUEST("bad_request"),
    UNAUTHORIZED("unauthorized"),
    NOT_FOUND("not_found"),
    INTERNAL_SERVER_ERROR("internal_server_error"),
    BAD_GATEWAY("bad_gateway"),
    /** The device had no network. */
    OFFLINE("offline"),
    /** The server could not be reached. */
    UNREACHABLE("unreachable"),
    /** The request timed out. */
    TIMEOUT("timeout");

    /** The reason as a failure's message tells it: a network failure, else a general error. */
    fun text(context: Context): String = context.getString(
        when (this) {
            NO_NETWORK, OFFLINE, UNREACHABLE, TIMEOUT -> R.string.error_network
            else -> R.string.error_generic
        })

    companion object {
        /** The reason an HTTP status stands for, or null for a status with no reason of its own. */
        @JvmStatic
        fun fromCode(code: Int): FailureReason? = when (code) {
            400 -> BAD_REQUEST
            401, 403 -> UNAUTHORIZED
            404 -> NOT_FOUND
            500 -> INTERNAL_SERVER_ERROR
            502, 503, 504 -> BAD_GATEWAY
            else -> null
        }

        /**
         * A failed request's reason: no network for an I/O failure; with detailed errors an HTTP
         * failure gives its status's reason; anything else is an internal server error.
         */
        @JvmStatic
        fun fromException(e: Exception, detailed: Boolean): FailureReason = when {
            e is IOException -> NO_NETWORK
            detailed && e is HttpException -> fromCode(e.code()) ?: INTERNAL_SERVER_ERROR
            else -> INTERNAL_SERVER_ERROR
        }
    }
}
