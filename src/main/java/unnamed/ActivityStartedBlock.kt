package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 7: while the domain subscriptions screen is started, collects its view model's tab, busy
 * rows, tested subscription and messages (DomainSubscriptionsCoroutine's kinds 0-3).
 */
class ActivityStartedBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: AdminDomainSubscriptionsActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (kind in 0..3) {
            scope.launch { activity.observeViewModel(kind.toByte()) }
        }
    }
}
