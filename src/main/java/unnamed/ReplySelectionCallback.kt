package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

/**
 * The text selection menu of the preview of the status being answered: besides copying, "Quote"
 * puts the selected text into the editor as a quote ("> " before each line).
 */
class ReplySelectionCallback(private val preview: TextView, private val editor: ComposeTextHelper) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.add(Menu.NONE, QUOTE_ITEM, Menu.NONE, social.ree.chudsky.R.string.compose_quote_selection)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId != QUOTE_ITEM) {
            return false
        }
        val start = minOf(preview.selectionStart, preview.selectionEnd).coerceAtLeast(0)
        val end = maxOf(preview.selectionStart, preview.selectionEnd).coerceAtLeast(start)
        val quote = preview.text.subSequence(start, end).lines().joinToString("\n") { "> $it" } + "\n"
        editor.binding.composeEditField.text.insert(editor.binding.composeEditField.selectionStart.coerceAtLeast(0), quote)
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

    companion object {
        const val QUOTE_ITEM = 1
    }
}
