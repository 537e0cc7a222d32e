package unnamed

/** Refreshes the workspace when its split turns between side by side and stacked. */
class OrientationChangedCallback(private val workspace: ComposeWorkspace, private val kind: Byte) : BooleanCallback {
    override fun invoke(value: Boolean) {
        workspace.refresh()
    }
}
