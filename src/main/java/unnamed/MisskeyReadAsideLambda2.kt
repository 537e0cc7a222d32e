package unnamed

class MisskeyReadAsideLambda2(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
) {
    suspend fun invoke(): Any? {
        // A non-success status always throws, and the body is never read.
        return if (!response.raw.isSuccessful) {
            throw ApiErrorFactory.createHttpException(client, ApiException.Companion, response, endpoint)
        } else {
            val body = response.body
            if (body != null) {
                MisskeyClient.getJsonParser(client).parse(body, ReadAsideType().build())
            } else {
                // A successful response with no body is reported and yields null instead of
                // throwing.
                ErrorReporter.report(StringFormatter.format(endpoint, " answered nothing"))
                null
            }
        }
    }
}
