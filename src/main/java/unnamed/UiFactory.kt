package unnamed

import android.content.Context
import android.content.Intent
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import social.ree.chudsky.R

object UiFactory {
    /** A status chip with the text [labelRes], drawn in [tone]'s colour; a neutral chip has none. */
    @JvmStatic
    fun statusChip(context: Context, labelRes: Int, tone: BadgeSeverity): ChipItem {
        val color = when (tone) {
            BadgeSeverity.BAD -> context.getColor(R.color.admin_status_bad)
            BadgeSeverity.WARNING -> context.getColor(R.color.admin_status_warning)
            BadgeSeverity.GOOD -> context.getColor(R.color.admin_status_good)
            BadgeSeverity.NEUTRAL -> null
        }
        return ChipItem(color, context.getString(labelRes))
    }

    /**
     * Opens the direct conversation of the account [accountId] with [people] (their addresses) at the
     * status [statusId], titled [title]: the intent the first commit's conversation shortcut makes
     * (AppHelpers2.createConversationIntent, not in the build) for a conversation that is no chat.
     */
    @JvmStatic
    fun directConversationIntent(context: Context, accountId: Long, people: List<String>, title: String, statusId: String?): Intent =
        Intent(context, DirectConversationActivity::class.java)
            .putExtra("account_id", accountId)
            .putExtra("people", people.toTypedArray())
            .putExtra("title", title)
            .putExtra("status_id", statusId)
}
