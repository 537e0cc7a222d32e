package unnamed

import android.view.View

/**
 * The workspace's toggles; [kind] 1 swaps the two panes (kept as "composeReversed"), 2 shows or
 * hides the preview of the status being answered.
 */
class WorkspaceClickListener(private val workspace: ComposeWorkspace, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind.toInt() == 1) {
            val split = workspace.binding.splitLayout
            split.setReversed(!split.getReversed())
            workspace.preferences.edit().putBoolean("composeReversed", split.getReversed()).apply()
        } else {
            workspace.setPreviewVisible(!workspace.previewVisible)
        }
    }
}
