package unnamed

import android.content.Context
import social.ree.chudsky.R

/** The texts of a moderation action's failure. */
object ModerationErrors {
    /** The actions a failure is told for. */
    @JvmField
    val entries: List<AdminAction> = AdminAction.entries

    /** The failure of [action] on one item with the error's message, or null when the error has none. */
    @JvmStatic
    fun describe(context: Context, action: AdminAction, error: ApiError2): String? {
        val message = error.getMessage(context) ?: return null
        val failed = context.resources.getQuantityString(
            if (action == AdminAction.REJECT) R.plurals.admin_moderation_reject_failed else R.plurals.admin_moderation_approve_failed, 1, 1)
        return context.getString(R.string.admin_moderation_failed_because, failed, message)
    }
}
