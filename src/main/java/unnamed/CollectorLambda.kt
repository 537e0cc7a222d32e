package unnamed

import com.fenbevex.tusky.components.chat.ChatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What a started chat screen repeats (repeatOnLifecycle's block), by kind. Kind 15 (ChatStateCollector's
 * variant 1): on the scope, the chat account's state collected into the screen (ChatStateCollector's
 * variant 0).
 */
class CollectorLambda(
    @JvmField val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (kind.toInt() != 15) throw IllegalArgumentException("CollectorLambda kind $kind")
        CoroutineLauncher.launch(scope as CoroutineScope, null, null,
            ChatStateCollector(first as ChatActivity, second as Account, null, 0), 3)
        return Unit
    }
}
