package unnamed

import com.fenbevex.tusky.components.discovery.DiscoveryActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Collection runs only while started, is cancelled on stop and restarts on each start.
 */
private fun DiscoveryActivity.startDiscovery() { lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { getViewModel().state.collect(StateCollector(this@startDiscovery, 13)) } } }
