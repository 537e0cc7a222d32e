package unnamed

suspend fun <T> MisskeyClient.readAside(
    callResult: CallResponse,
    endpoint: String,
): T? {
    if (!callResult.raw.isSuccessful) {
        // A non-successful response throws. A missing body only gets reported and returns null.
        throw ApiErrorFactory.create(this, ApiException, callResult, endpoint)
    }
    return callResult.body?.let { json.fromJson(it, ListTypeToken3().type) }
        ?: run {
            ErrorReporter.report("$endpoint answered nothing")
            null
        }
}
