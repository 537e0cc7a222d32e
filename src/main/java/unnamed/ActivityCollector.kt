package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity
import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * What a screen's collector does with each value, by kind on its activity. Kind 11, the relays
 * section (AdminRelaysCoroutine's kind 0): the relays with their load state, shown. Kind 14, the
 * reports list's filter bar and web admin page. Kind 20, the scheduled posts (ScheduledTootCoroutine's kind 1): their
 * stored content, rendered (ScheduledContentCollector). The other kinds' screens are not in the build.
 */
class ActivityCollector(
    private val activity: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            11 -> {
                val (relays, state) = value as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                (activity as AdminRelaysActivity).showRelays(relays as List<RelayInfo2>, state as ViewState)
            }
            14 -> {
                // The reports list (ReportsLoader's kind 0): the filters with what the reports area
                // offers, the filter bar shown once the area is known (DispatchRunnable's kind 4), and
                // the area's web admin page in the menu, as the other sections' screens have it.
                val (filters, choices) = value as Pair<*, *>
                if (choices != null) {
                    val screen = activity as AdminReportsActivity
                    choices as ReportsFilterHolder
                    screen.setAdminUrl(choices.adminUrl)
                    screen.showFilters(filters as ReportFilters, choices)
                }
            }
            20 -> ScheduledContentCollector(activity).emit(value)
            else -> throw IllegalArgumentException("ActivityCollector kind $kind")
        }
    }
}
