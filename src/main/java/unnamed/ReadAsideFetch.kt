package unnamed

internal inline fun <reified T> readAsideFetch(
    client: MisskeyClient,
    response: Response2,
    operation: String,
): T? {
    if (!response.raw.isSuccessful) {
        throw with(client) { ApiException.operationException(response, operation) }
    }
    val body = response.body
    if (body != null) {
        return MisskeyClient.gsonOf(client).fromJson(body, responseType<T?>())
    }
    // An empty successful body is only reported and gives null; a failed status still throws.
    reportUnhandled("$operation answered nothing")
    return null
}
