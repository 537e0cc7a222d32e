package unnamed

/**
 * A successful response with no body is reported and yields null; any failure status throws.
 */
internal fun readAside(
    client: MisskeyClient,
    response: Response2,
    endpoint: String
): Any? =
    if (response.raw.isSuccessful) {
        val body = response.body
        if (body != null) {
            client.json.decode(body, ReadAsideTypeToken().type())
        } else {
            ErrorReporter.report(TextConcat.concat(endpoint, " answered nothing"))
            null
        }
    } else {
        throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
    }
