package unnamed

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/**
 * The instances screen's collector of the filters its server offers ([kind] 3, the one
 * InstancesLoadLambda uses): a chip each (none shown for fewer than two), the current filter
 * checked; a chip picked filters the list (AdminInstancesHandler's kind 1).
 */
class RetryAction2(
    private val activity: AdminInstancesActivity,
    private val layout: AdminListLayout,
    @Suppress("unused") private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val filters = (value as List<*>).filterIsInstance<InstanceFilter>()
        val onSelect = AdminInstancesHandler(activity, layout, 1)
        layout.showFilters(
            Function1 { activity.getString(label(it as InstanceFilter)) },
            Function1 { onSelect.a(it) },
            activity.getViewModel().filter.value,
            filters,
        )
    }

    private fun label(filter: InstanceFilter): Int = when (filter) {
        InstanceFilter.ALL -> R.string.admin_federation_servers_all
        InstanceFilter.BLOCKED -> R.string.admin_federation_servers_blocked
        InstanceFilter.NOT_RESPONDING -> R.string.admin_federation_servers_not_responding
        InstanceFilter.SUSPENDED -> R.string.admin_federation_servers_suspended
        InstanceFilter.SILENCED -> R.string.admin_federation_servers_silenced
        InstanceFilter.FEDERATING -> R.string.admin_federation_servers_federating
    }
}
