package unnamed

import android.view.View

/** Refreshes the workspace when its screen, editor or bottom bar ([kind] 0, 1, 2) changes size. */
class WorkspaceLayoutListener(private val workspace: ComposeWorkspace, private val kind: Byte) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (bottom - top != oldBottom - oldTop || right - left != oldRight - oldLeft) {
            workspace.refresh()
        }
    }
}
