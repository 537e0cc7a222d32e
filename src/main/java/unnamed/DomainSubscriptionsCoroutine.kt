package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects one of the view model's flows into the activity; [id] selects which one.
 * The last variant runs its block while the activity is at least started.
 */
    internal suspend fun AdminDomainSubscriptionsActivity.observeViewModel(id: kotlin.Byte) {
    // Ids 0 to 3 collect a flow until cancelled; every other id runs the lifecycle-bound block.
    when (id.toInt()) {
        0 -> {
            viewModel.tabFlow.collect(SubscriptionsTabBinder(this, 0.toByte()))
        }
        1 -> {
            viewModel.selectedItemIdsFlow.collect(ActivityStateCollector(this, 7))
        }
        2 -> {
            viewModel.pending.collect(SubscriptionsTabBinder(this, 1.toByte()))
        }
        3 -> {
            viewModel.eventFlow.collect(SubscriptionsTabBinder(this, 2.toByte()))
            return
        }
        else -> {
            // repeatOnLifecycle restarts the block each time the activity reaches STARTED and
            // cancels it when it falls below.
            repeatOnLifecycle(Lifecycle.State.STARTED, ActivityStartedBlock(7, this))
            return
        }
    }
}

/** Runs [AdminDomainSubscriptionsActivity.observeViewModel] of [kind] as a coroutine (the screen's launches). */
class DomainSubscriptionsCoroutine(
    private val activity: AdminDomainSubscriptionsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.observeViewModel(kind)
}
