package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The server details pane's work while its view lives (AdminInstanceFragment), by kind: 0 shows
 * each state of the view model, 1 tells each of its messages on actions (InstanceMessageCollector),
 * any other kind runs both while the view is started (AdminSuspendLambda's kind 9, written out
 * until that class compiles).
 */
class ServiceLaunchCoroutine(
    private val fragment: AdminInstanceFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> fragment.getViewModel().state.collect { fragment.show(it) }
            1 -> fragment.getViewModel().requestFlow.collect(InstanceMessageCollector(fragment))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = ServiceLaunchCoroutine(fragment, null, 0))
                launch(block = ServiceLaunchCoroutine(fragment, null, 1))
            }
        }
    }
}
