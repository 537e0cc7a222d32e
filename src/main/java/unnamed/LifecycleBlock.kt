package unnamed

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the started shoutbox repeats (kind 15, ShoutboxCollectorLambda's variant 2 hands it to
 * repeatOnLifecycle): on its scope, collecting the state (variant 0) and the texts the socket did
 * not take (variant 1).
 */
class LifecycleBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val activity: ShoutboxActivity,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (scope as CoroutineScope).launch(block = ShoutboxCollectorLambda(activity, null, 0) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = ShoutboxCollectorLambda(activity, null, 1) as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
