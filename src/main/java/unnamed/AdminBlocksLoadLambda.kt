/*
 * Runs one long-lived collection on the admin blocks activity's view model, chosen by a byte
 * variant. Variants 0 to 4 combine several model flows through a combiner object and pass the
 * result to a BlocksCollector tagged with that variant. Variants 5 and 6 collect a single flow
 * into a BlocksEventCollector. Any other value runs a StartedBlock under the lifecycle.
 * AdminBlocksLoadLambda wraps the call as a coroutine body with a fixed variant.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity
import kotlinx.coroutines.flow.combine

/**
 * Collects one of the activity's view model flows, picked by [variant].
 */
suspend fun AdminAccessBlocksActivity.loadAdminBlocks(variant: Byte) {
    // Each branch suspends until its flow ends or the coroutine is cancelled, so variants only run
    // side by side when each has its own coroutine.
    when (variant) {
        0.toByte() -> {
            // combine emits only after every source flow has emitted once, then again whenever any
            // of them changes.
            combine(
                model.loadState,
                model.refreshing,
                model.searchQuery,
                model.sortOrder,
                BlocksStateCombiner(5, null)
            ).collect(BlocksCollector(this, 0))
        }

        // Variants 1, 2 and 4 share BlockListCombiner and differ only in their list and state
        // flows and in its third argument: 0, 1 or 2.
        1.toByte() -> {
            combine(
                model.domainBlocks,
                model.domainBlocksState,
                model.selectedTab,
                BlockListCombiner(4, null, 0)
            ).collect(BlocksCollector(this, 1))
        }

        2.toByte() -> {
            combine(
                model.ipBlocks,
                model.ipBlocksState,
                model.selectedTab,
                BlockListCombiner(4, null, 1)
            ).collect(BlocksCollector(this, 2))
        }

        3.toByte() -> {
            combine(
                model.pendingAction,
                model.selectedTab,
                PairCombiner(3, null, 0)
            ).collect(BlocksCollector(this, 3))
        }

        4.toByte() -> {
            combine(
                model.emailBlocks,
                model.emailBlocksState,
                model.selectedTab,
                BlockListCombiner(4, null, 2)
            ).collect(BlocksCollector(this, 4))
        }

        5.toByte() -> {
            model.messages.collect(BlocksEventCollector(this, 0))
        }

        6.toByte() -> {
            model.events.collect(BlocksEventCollector(this, 1))
        }

        else -> {
            // StartedBlock restarts each time the activity reaches STARTED and is cancelled when
            // it drops below STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED, StartedBlock(1, null, this))
        }
    }
}

/** [loadAdminBlocks]'s [variant] as a coroutine body (AdminSuspendLambda's kind 1 starts variants 0 to 6). */
class AdminBlocksLoadLambda(
    private val activity: AdminAccessBlocksActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val variant: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.loadAdminBlocks(variant)
}
