/*
 * Runs one of two coroutine bodies for the admin reports screen, chosen by kind. It either
 * combines two view-model flows and collects the pairs into the activity, or repeats a block each
 * time the activity reaches STARTED.
 */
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
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> loadReports()
            else -> observeState()
        }
    }

    suspend fun loadReports() {
        val reportsNew = activity.viewModel.filters.hidden
        val reportsResolved = activity.viewModel.reports
        val transform = PairTransform(3, null, 8)
        val collector = ActivityCollector(activity, 14)
        // The combined flow emits whenever either source changes, pairing it with the other
        // source's latest value.
        combine(reportsNew, reportsResolved, transform).collect(collector)
    }

    suspend fun observeState() {
        val block = AdminSuspendLambda(16, null, activity) as suspend CoroutineScope.() -> Unit
        // repeatOnLifecycle cancels the block when the activity stops and relaunches it on
        // restart. It suspends until the lifecycle is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
