package unnamed

internal class ReadAsideContinuation2(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String
) {
    operator fun invoke(): Any? {
        if (!response.raw.successful) throw client.httpError(ApiHttpException, response, endpoint)
        val body = response.body
        if (body != null) return client.json.fromJson(body, ResponseTypeToken().type)
        // A successful response without a body is reported and yields null rather than throwing.
        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
