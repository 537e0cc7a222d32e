package unnamed

internal class MisskeyReadAsideSecond2(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    suspend operator fun invoke(): Data? {
        val raw = response.body
        // A non-successful status throws first, so an error body never reaches the decoder.
        if (!response.raw.successful) {
            throw ApiErrorFactory.create(
                client,
                ApiHttpException.Companion,
                response,
                endpoint,
            )
        }
        // An empty success body is reported and gives null rather than an exception.
        if (raw == null) {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return MisskeyClient.jsonParserOf(client).decode<Data>(raw, ReadAsideSecondTypeToken().toType())
    }
}
