package unnamed

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What a started screen repeats (repeatOnLifecycle's block), by kind on its owner. Kind 15, the
 * shoutbox (ShoutboxCollectorLambda's variant 2): on the scope, collecting the state (variant 0) and
 * the texts the socket did not take (variant 1). The other screens repeat through AdminSuspendLambda's kinds.
 */
class LifecycleBlock(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val owner: Any,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            15 -> {
                val activity = owner as ShoutboxActivity
                (scope as CoroutineScope).launch(block = ShoutboxCollectorLambda(activity, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = ShoutboxCollectorLambda(activity, null, 1) as suspend CoroutineScope.() -> Unit)
            }
            else -> throw IllegalArgumentException("LifecycleBlock kind $kind")
        }
        return Unit
    }
}
