package unnamed

import java.util.function.Supplier
import kotlinx.coroutines.flow.MutableSharedFlow

/** What SuspendCaseContinuation resets: the settings its [client] gives go out, reset, on [state]. */
class SettingsResetHandler(@JvmField val client: Any, @JvmField val state: MutableSharedFlow<Any?>)

/** A client holding settings that can be put back to their defaults. */
class SettingsClient(val settings: Supplier<out ResettableSettings>)

/** Settings that [reset] puts back to their defaults. */
interface ResettableSettings {
    fun reset()
}
