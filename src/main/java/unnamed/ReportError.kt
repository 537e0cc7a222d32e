package unnamed

import android.content.Context
import social.ree.chudsky.R

/**
 * How an admin request ended, in the form the admin screens show: [Ok] when it went through,
 * [Gone] when the account is no longer signed in, [NoAdminApi] when the server has no admin API.
 */
abstract class ReportError(private val messageRes: Int) : ApiError2 {
    /** The text the screens show for this outcome. */
    open fun toMessage(context: Context): String = context.getString(messageRes)

    data object Ok : ReportError(R.string.admin_request_done)

    data object Gone : ReportError(R.string.admin_closed_logged_out)

    data object NoAdminApi : ReportError(R.string.admin_closed_no_admin_api)

    /** A request that threw [cause]: the screens show its message, or the generic error text. */
    data class Failed(val cause: Throwable) : ReportError(R.string.error_generic) {
        override fun toMessage(context: Context): String = cause.message ?: super.toMessage(context)
    }

    companion object {
        /** The error of a request that threw [error]. */
        @JvmStatic
        fun from(error: Throwable): ReportError = Failed(error)
    }
}
