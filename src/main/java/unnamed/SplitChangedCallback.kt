package unnamed

import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout

/** Keeps the split's fractions when they change ("composePortraitSplit", "composeLandscapeSplit"). */
class SplitChangedCallback(
    private val workspace: ComposeWorkspace,
    private val split: ComposeSplitLayout,
    private val kind: Byte,
) : Provider2<Any?> {
    override fun invoke(): Any? {
        // Both split fractions are saved under separate keys; apply() writes without waiting.
        workspace.preferences.edit().putFloat("composePortraitSplit", split.getPortraitFraction())
            .putFloat("composeLandscapeSplit", split.getLandscapeFraction()).apply()
        return Unit
    }
}
