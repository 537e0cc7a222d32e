package unnamed

/**
 * Throws when [response] failed; otherwise decodes its body, or reports that [endpoint] answered nothing.
 */
internal suspend fun readAsideHandlerThree(
    client: MisskeyClient,
    response: Response2,
    endpoint: String
): Any? {
    // A failed response throws before the body is read, so null here only ever means an empty
    // body.
    if (!response.raw.successful) throw ApiErrorFactory.fromResponse(
        client,
        MisskeyApiException.Companion,
        response,
        endpoint
    )
    (response.body as JsonPayload?)?.let {
        return MisskeyClient.jsonParser(client).decode(it, ProfileModelAdapterThree().type())
    }
    // This is reached only on success with no body; the caller gets null after the report.
    ErrorReporter.report(StringConcat.concat(endpoint, " answered nothing"))
    return null
}
