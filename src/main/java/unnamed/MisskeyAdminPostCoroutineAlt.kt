package unnamed

import kotlinx.coroutines.withContext

// Posts to a Misskey endpoint and reads the answer on the client's dispatcher.
internal class MisskeyAdminPostCoroutineAlt(
    private val client: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<out Pair<Any?, Any?>>,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val misskey: MisskeyClient = client.getClient()
        val args = misskey.jsonBody(*params)
        // The request is sent on the caller's context. Only reading the response moves to the
        // client's dispatcher.
        val response: Response2 = misskey.request(endpoint, args, false)
        // Whatever the reader returns or throws becomes the result of this call.
        val result = withContext(MisskeyClient.dispatcher(misskey), MisskeyReadAsideResponse(misskey, response, endpoint))
        return result
    }
}
