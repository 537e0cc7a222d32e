package unnamed

class ReadAsideCoroutine14(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String
) {
    suspend operator fun invoke(): Any? = when {
        response.isSuccessful -> client.gson
            .fromJson(response.body ?: return null.also {
                ErrorReporter.report("$endpoint answered nothing")
            }, Base64Alphabets().newConfig())
        else -> {
            // Any non-ok response throws, carrying the endpoint.
            throw ServiceException(client, ApiException.Companion, response, endpoint)
        }
    }
}
