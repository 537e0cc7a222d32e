package unnamed

import com.fenbevex.tusky.components.discovery.DiscoveryActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Collection runs only while started, is cancelled on stop and restarts on each start.
 */
private fun DiscoveryActivity.startDiscovery() { lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { getViewModel().state.collect(DiscoveryStateCollector(this@startDiscovery)) } } }

/**
 * The discovery screen's start job, launched on its lifecycle scope (kind 1, the one the screen
 * makes): starts collecting the view model's state into the screen.
 */
class DiscoveryStartCoroutine(
    private val activity: DiscoveryActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Byte,
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? {
        activity.startDiscovery()
        return Unit
    }
}
