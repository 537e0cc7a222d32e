package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The second step of a Misskey post (MisskeyPostSuspend), run on the client's context: the
 * response of [endpoint] read as JSON.
 */
class MisskeyMapBlock(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
    completion: Continuation<Any?>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        client.parse(response, endpoint)
}
