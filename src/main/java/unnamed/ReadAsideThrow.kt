package unnamed

internal suspend inline fun <reified T> readAsideThrow(
    client: MisskeyClient,
    response: Response2,
    operation: String,
): T {
    if (!response.raw.isSuccessful) {
        throw with(client) { ApiException.operationException(response, operation) }
    }
    // A successful response with no body fails here instead of giving a null T.
    val body = response.body ?: throw RequirementFailureException("$operation answered nothing")
    return client.gson.fromJson(body, responseType<T>())
}
