package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewStateCollector(
    private val host: AliasSource,
    private val view: View,
    private val variant: Byte,
) {
    /**
     * If [variant] is 0, collects the event flow of [host]'s state holder into [view].
     * Otherwise binds [view] to [host] each time the host's lifecycle reaches STARTED.
     */
    suspend fun collectState() {
        if (this.variant == 0.toByte()) {
            // host's state holder is DomainState VM
            val eventFlow = (host.stateHolder.value as DomainStateViewModel)
                .eventFlow

            // Suspends here until the event flow completes or the caller is cancelled.
            eventFlow.collect { viewEvent -> view.handleViewEvent(viewEvent) }
        } else {
            val lifecycle = host.lifecycleOwner()
            // repeatOnLifecycle runs the bind whenever the lifecycle reaches STARTED, cancels it
            // when it drops below, and returns only once the lifecycle is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                host.bindStarted(view)
            }
        }
    }
}
