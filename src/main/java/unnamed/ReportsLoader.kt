package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/** Kind 0 collects the combined report flows, any other kind runs the block while started. */
class ReportsLoader(
    val activity: AdminReportsActivity,
    private val kind: Byte,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> loadReports()
            else -> observeState()
        }
    }

    suspend fun loadReports() {
        val reportsNew = activity.viewModel.newReports
        val reportsResolved = activity.viewModel.resolvedReports
        val transform = ReportsCombiner(3, null, 8.toByte())
        val collector = ReportsCollector(activity, 14.toByte())
        // combine emits only after both report flows have each emitted once; collect suspends
        // until the flow ends or is cancelled.
        combine(reportsNew, reportsResolved, transform).collect(collector)
    }

    suspend fun observeState() {
        val block = ActivityBlock(16.toByte(), null, activity)
        // Reruns the block each time the activity reaches STARTED and cancels it when it stops;
        // suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
