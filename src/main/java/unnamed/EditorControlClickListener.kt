/*
 * Works on the compose view model's content type: the menu's item ids are indexes into
 * CONTENT_TYPES, so a picked item maps straight back to its type, and the bold button wraps the
 * selection without changing the text inside it.
 */
package unnamed

import android.view.View
import android.widget.PopupMenu

/**
 * The editor's formatting buttons; [kind] 0 picks the content type from a menu, 1 makes the
 * selection bold in it (Markdown "**", HTML "<b>"; plain text has no bold).
 */
class EditorControlClickListener(private val controls: ComposeControls, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        val model = controls.viewModel as ComposeViewModel
        if (kind.toInt() == 0) {
            val menu = PopupMenu(view.context, view)
            CONTENT_TYPES.forEachIndexed { index, type -> menu.menu.add(View.NO_ID, index, 0, type) }
            menu.setOnMenuItemClickListener { item ->
                model.contentType.value = CONTENT_TYPES[item.itemId]
                true
            }
            menu.show()
            return
        }
        // Any other content type returns here and leaves the field as it is.
        val (open, close) = when (model.contentType.value) {
            "text/markdown" -> "**" to "**"
            "text/html" -> "<b>" to "</b>"
            else -> return
        }
        val field = (controls.binding as ComposeBinding).composeEditField
        // A missing selection reads as -1 and is clamped to 0, so the tags then go at the start of
        // the text.
        val start = minOf(field.selectionStart, field.selectionEnd).coerceAtLeast(0)
        val end = maxOf(field.selectionStart, field.selectionEnd).coerceAtLeast(start)
        // The closing tag goes in first because inserting the opening tag first would shift the
        // text and leave end pointing at the wrong character.
        field.text.insert(end, close)
        field.text.insert(start, open)
        // For a selection of 4..9 in Markdown, the selection moves to 6..11, which covers the same
        // words between the new markers.
        field.setSelection(start + open.length, end + open.length)
    }

    companion object {
        @JvmField
        val CONTENT_TYPES = listOf("text/plain", "text/markdown", "text/html")
    }
}
