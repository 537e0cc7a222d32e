package unnamed

internal class MisskeyReadAside2(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    suspend operator fun invoke(): MisskeyMeta? {
        val raw = response.body
        // An HTTP failure throws before the body is read, so error bodies are never decoded.
        if (!response.raw.successful) {
            throw ApiErrorFactory.create(
                client,
                ApiHttpException.Companion,
                response,
                endpoint,
            )
        }
        // A successful response with no body is reported and yields null instead of throwing.
        if (raw == null) {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return MisskeyClient.jsonParserOf(client).decode<MisskeyMeta>(raw, ReadAsideTypeToken().toType())
    }
}
