package unnamed

import android.view.View
import android.widget.PopupMenu
import com.fenbevex.tusky.util.PostFormat

/**
 * The compose screen's formatting bar (FormatClickListener's owner): the view model whose content
 * type it sets, the screen's views, the formats the server takes, and the format its toggle turns
 * on (the last one picked; Markdown where the server takes it, else the first it takes).
 */
class FormattingBar(
    @JvmField val host: ComposeViewModel,
    @JvmField val composeBinding: ComposeBinding,
    @JvmField val formats: List<PostFormat>,
) {
    @JvmField
    var formatValue: String =
        (formats.firstOrNull { it == PostFormat.MARKDOWN } ?: formats.firstOrNull { it != PostFormat.PLAIN } ?: PostFormat.MARKDOWN).formatValue

    /** A menu of the server's formats on the format button; the one picked becomes the post's content type. */
    fun showFormatChooser() {
        val anchor = composeBinding.formatButton
        val menu = PopupMenu(anchor.context, anchor)
        formats.forEachIndexed { index, format -> menu.menu.add(View.NO_ID, index, 0, format.formatValue) }
        menu.setOnMenuItemClickListener { item ->
            val picked = formats[item.itemId].formatValue
            formatValue = picked
            host.contentType.value = picked
            true
        }
        menu.show()
    }
}
