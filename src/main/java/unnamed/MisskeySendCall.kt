package unnamed

suspend fun <T> MisskeyClient.sendCall(
    endpoint: String,
    body: PayloadBody,
): Result<T> {
    // Uses the uncached request and reads the instance domain on each call.
    return serverApi.requestEndpointUncached(instanceDomain(), endpoint, body)
}
