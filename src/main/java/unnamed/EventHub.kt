package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The app's event bus (one per app, from Koin): what one screen changes (a post edited, an
 * account muted, ...) reaches every screen that collects the events. An event reaches only the
 * collectors present when it is dispatched.
 */
class EventHub {
    private val flow = MutableSharedFlow<AppEvent>(extraBufferCapacity = 64)

    val events: SharedFlow<AppEvent> = flow.asSharedFlow()

    /** The same as [events] (the name the view models collect under). */
    val updates: SharedFlow<AppEvent> get() = events

    fun dispatch(event: AppEvent) {
        flow.tryEmit(event)
    }

    /** The same as [dispatch], with whether the event went out (the status actions' name). */
    fun tryEmit(event: AppEvent): Boolean = flow.tryEmit(event)

    /** The same as [dispatch] (the name the repositories post under). */
    fun post(event: AppEvent) = dispatch(event)

    /** Hands each event to handler in scope until the scope ends. */
    fun collectEvents(scope: CoroutineScope, handler: suspend (AppEvent) -> Unit): Job =
        scope.launch { flow.collect { handler(it) } }

    companion object {
        /** The app's bus (the one Koin keeps), for code that posts through the class. */
        val events: EventHub
            get() = GlobalContext.get().get()
    }
}

/** The event bus under the name the status actions post through. */
typealias EventHubImpl = EventHub
