package unnamed

import android.content.Context
import java.io.IOException
import retrofit2.HttpException
import social.ree.chudsky.R

/**
 * How an admin request ended, in the form the admin screens show: [Ok] when it went through,
 * [Gone] when the account is no longer signed in, [NoAdminApi] when the server has no admin API.
 */
abstract class ReportError(private val messageRes: Int) : ApiError2 {
    /** The text the screens show for this outcome. */
    open fun toMessage(context: Context): String = context.getString(messageRes)

    override fun getMessage(context: Context): String = toMessage(context)

    data object Ok : ReportError(R.string.admin_request_done)

    data object Gone : ReportError(R.string.admin_closed_logged_out)

    data object NoAdminApi : ReportError(R.string.admin_closed_no_admin_api)

    /** Any other failure: the network's, or the server's answer (shown by its status line). */
    data class Failed(val cause: Throwable) : ReportError(R.string.error_generic) {
        override fun toMessage(context: Context): String = when {
            cause is IOException -> context.getString(R.string.error_network)
            cause is HttpException -> cause.message ?: context.getString(R.string.error_generic)
            else -> context.getString(R.string.error_generic)
        }
    }

    companion object {
        /**
         * The error a failed admin load stands for: the account's own error when the load found
         * the account unusable, [Gone] when the server no longer accepts the account's token
         * (401), else [Failed].
         */
        @JvmStatic
        fun from(error: Throwable): ReportError = when {
            error is StateWrapperException -> error.source
            error is HttpException && error.code() == 401 -> Gone
            else -> Failed(error)
        }
    }
}
