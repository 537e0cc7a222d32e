package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 21: while the thread pane's view is started, shows each thread its view model loads
 * (ThreadFragment.updateThread) and each change of its load state (updateBackgroundMessage).
 * Callers pass the compiled lambda's completion as null.
 */
class ThreadViewCoroutine(
    private val fragment: ThreadFragment,
    private val binding: LayoutBinding2,
    private val owner: LifecycleOwner,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                fragment.getViewModel().thread.collect { thread ->
                    if (thread != null) fragment.updateThread(thread)
                }
            }
            launch {
                fragment.getViewModel().uiState.collect { fragment.updateBackgroundMessage() }
            }
        }
    }
}
