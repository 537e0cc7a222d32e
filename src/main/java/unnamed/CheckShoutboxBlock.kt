package unnamed

import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/** Whether the chat list's server has a shoutbox (Capability.SHOUTBOX, from its known capabilities). */
class CheckShoutboxBlock(
    @Suppress("unused") private val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val fragment: DirectMessagesFragment,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        GlobalContext.get().get<ServerInfoRepository>().getCapabilities(fragment.domain).supports(Capability.SHOUTBOX)
}
