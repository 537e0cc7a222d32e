package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity

/**
 * Collects one of the view model's flows into the activity; [id] selects which one.
 * The last variant runs its block while the activity is at least started.
 */
    internal suspend fun AdminDomainSubscriptionsActivity.observeViewModel(id: kotlin.Byte) {
    // Ids 0 to 3 collect a flow until cancelled; every other id runs the lifecycle-bound block.
    when (id.toInt()) {
        0 -> {
            viewModel.subscriptionsState.collect(SubscriptionsTabBinder(this, 0))
        }
        1 -> {
            viewModel.progressState.collect(ActivityStateCollector(this, 7))
        }
        2 -> {
            viewModel.refreshState.collect(SubscriptionsTabBinder(this, 1))
        }
        3 -> {
            viewModel.events.collect(SubscriptionsTabBinder(this, 2))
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
