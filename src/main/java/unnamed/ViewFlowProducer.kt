package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.coroutines.Continuation

/**
 * The view states of [root] (kind 6 of its owner's lambdas): the view itself now and after each
 * layout change, until the flow's collector stops.
 */
class ViewFlowProducer(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val root: View,
    @JvmField val host: ViewStateHost,
) : suspend (ProducerScope<View>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<View>) {
        val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> scope.trySend(view) }
        scope.trySend(root)
        root.addOnLayoutChangeListener(listener)
        scope.awaitClose { root.removeOnLayoutChangeListener(listener) }
    }
}

/** A flow whose values [producer] sends through its callbacks. */
fun <T> callbackFlowOf(producer: suspend (ProducerScope<T>) -> Unit): Flow<T> = callbackFlow { producer(this) }

/** Runs [block] each time the lifecycle reaches [state], cancelled when it drops below. */
suspend fun Lifecycle.collectWhileResumed(state: Lifecycle.State, block: suspend (CoroutineScope) -> Unit) =
    repeatOnLifecycle(state) { block(this) }
