package unnamed

import android.content.Context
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
}
