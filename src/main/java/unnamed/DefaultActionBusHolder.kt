package unnamed

import org.koin.core.context.GlobalContext

/** The app's event bus (the EventHub Koin keeps), for code that posts events without holding it. */
object DefaultActionBusHolder {
    @JvmStatic
    val events: EventHub
        get() = GlobalContext.get().get()
}
