package unnamed

import kotlinx.coroutines.CoroutineScope

class ReadAsideCoroutine2(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
) : suspend (CoroutineScope) -> Any? {

    /**
     * A non-successful status throws. A null body is reported and yields null instead of throwing.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Unsuccessful HTTP responses become an API failure for this endpoint
        if (!response.raw.isSuccessful) {
            throw Errors.httpFailure(client, ApiHttpException.Companion, response, endpoint)
        }

        val root = response.body as ResponseJson?

        if (null != root) return client.gson.fromJson(root, DoConverter().resultType())

        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
