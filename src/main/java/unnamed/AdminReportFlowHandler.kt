/*
 * Runs one of three collections for an admin report fragment, chosen by kind: 0 combines the view
 * model's state with its selected item ids, 1 collects view model events, and any other value
 * repeats a lambda while the view lifecycle is STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class AdminReportFlowHandler(
    val fragment: AdminReportFragment,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val primary = fragment.viewModel.state
                val secondary = fragment.viewModel.selectedItemIdsFlow
                val transform = PairTransform(3, null, 4)
                val collector = FragmentCollector(fragment, 8)
                // Both flows go in one array, so a new value from either re-runs the combine step
                // and reaches the fragment collector.
                FlowCombiner.combine(
                    collector,
                    FlowArrays.factory,
                    CombineStep(2, null, transform),
                    arrayOf(primary, secondary),
                )
            }
            1 -> fragment.viewModel.events.collect(ReportEventCollector(fragment))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                AdminSuspendLambda(15, null, fragment) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
