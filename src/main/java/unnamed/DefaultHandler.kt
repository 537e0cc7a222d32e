package unnamed

import android.util.Log

/** Where the admin notification check sends a failure it does not handle itself: the log. */
object DefaultHandler {
    /** A check of the account [accountId] that ended in an exception. */
    fun logUnexpectedFailure(accountId: Long, error: Throwable) {
        Log.w("ReportNotifier", "checking account $accountId failed", error)
    }

    /** An admin request of the check that failed with [error]. */
    fun publishFailure(error: ReportError) {
        Log.w("ReportNotifier", "admin request failed: $error")
    }
}
