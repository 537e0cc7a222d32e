package unnamed

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the window's layout on, by kind: 10 gives the admin panes ([AdminPaneBinding.mainPane])
 * the separating vertical fold, or none.
 */
class LayoutCollector(@JvmField val binding: AdminPaneBinding, @JvmField val kind: Int) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        when (kind) {
            10 -> {
                val fold = value.displayFeatures.filterIsInstance<FoldingFeature>()
                    .firstOrNull { it.isSeparating && it.orientation == FoldingFeature.Orientation.VERTICAL }
                binding.mainPane.setFold(fold?.bounds)
            }
            else -> throw IllegalArgumentException("LayoutCollector kind $kind")
        }
    }
}
