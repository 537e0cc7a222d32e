/*
 * Collects the relay admin screen's view-model streams: kind 0 pairs the relay list with the
 * loading flag, kind 1 handles one-off events, and any other kind starts both collectors in
 * parallel each time the activity reaches STARTED. AdminRelaysCoroutine runs one kind as a
 * coroutine body and ignores the scope it is given.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

suspend fun AdminRelaysActivity.runAdminRelays(kind: Byte) {
    when (kind) {
        // After both flows have emitted once, each new value from either flow re-emits the latest
        // pair.
        0.toByte() -> combine(viewModel.relays, viewModel.loading) { relays, loading -> relays to loading }
            .collect(ActivityCollector(this, 11))
        1.toByte() -> viewModel.events.collect(ActivityEventHandler(this, 7))
        // Only collect while the activity is at least started
        else -> repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { runAdminRelays(0) }
            launch { runAdminRelays(1) }
        }
    }
}

/** [runAdminRelays]'s [kind] as a coroutine body (AdminSuspendLambda's kind 14 starts kinds 0 and 1). */
class AdminRelaysCoroutine(
    private val activity: AdminRelaysActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.runAdminRelays(kind)
}
