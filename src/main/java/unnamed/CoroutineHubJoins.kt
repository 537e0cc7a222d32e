package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' main dispatcher. */
object MainDispatcherHolder {
    @JvmStatic
    val instance: MainCoroutineDispatcher
        get() = Dispatchers.Main
}

/** kotlinx.coroutines' launch with its defaults mask (bit 2: the default start). */
object CoroutineLaunch2 {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(context, if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start, block)
}

/** kotlin's Throwable.addSuppressed. */
object Throwables2 {
    @JvmStatic
    fun addSuppressed(error: Throwable, other: Throwable) {
        error.addSuppressed(other)
    }
}

/**
 * The operations that fold a coroutine context when a coroutine starts: 13 tells whether any element is
 * copyable for a child; 14 and 15 rebuild a context with each copyable element copied for the child.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ContextFoldOperation(@JvmField val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(result: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        13 -> (result as Boolean) || element is CopyableThreadContextElement<*>
        else -> (result as CoroutineContext).plus(
            if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
        )
    }
}

/** The slot in which a lifecycle keeps its one coroutine scope (see Utils.getOrStartSharedFlow). */
class LifecycleScopeHolder {
    @JvmField
    val reference: AtomicReference<Any?> = AtomicReference()
}

private val scopeHolders = WeakHashMap<Lifecycle, LifecycleScopeHolder>()

val Lifecycle.scopeHolder: LifecycleScopeHolder
    get() = synchronized(scopeHolders) { scopeHolders.getOrPut(this) { LifecycleScopeHolder() } }
