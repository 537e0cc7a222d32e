/*
 * Long-running collectors for an AdminReportFragment. Each one suspends until its coroutine is
 * cancelled, forwarding view-model flows or lifecycle state to the fragment's callbacks.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.combine

internal object LoadCoroutine  {
    internal suspend fun collectRequests(source: AdminReportFragment) {
        // Emits a (reports, loading, filter) triple whenever any of the three changes, once each
        // has emitted at least once.
        combine(
            source.viewModel.reportFlow,
            source.viewModel.loadingFlow,
            source.viewModel.filterFlow,
            ::Triple
        )
            .collect(
                source::onPageUpdate
            )
    }

    internal suspend fun collectEvents(source: AdminReportFragment) {
        source.viewModel.itemClicks
            .collect(source::onReportItemClicked)
    }

    internal suspend fun observeLifecycle(source: AdminReportFragment) {
        // onViewReady runs each time the view lifecycle reaches STARTED and is cancelled when it
        // drops below.
        source.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            source.onViewReady()
        }
    }
}
