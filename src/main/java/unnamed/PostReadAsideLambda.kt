package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads a Misskey admin post's answer (on the client's context, where the caller runs it): its
 * JSON, a failed answer thrown as the API's error and an empty one reported as null.
 */
class PostReadAsideLambda(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = client.readResponse(response, endpoint)
}
