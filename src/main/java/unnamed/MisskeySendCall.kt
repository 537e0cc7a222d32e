package unnamed

import okhttp3.RequestBody

suspend fun <T> MisskeyClient.sendCall(
    endpoint: String,
    body: RequestBody,
): Result<T> {
    // Uses the uncached request and reads the instance domain on each call.
    return serverApi.requestEndpointUncached(instanceDomain(), endpoint, body)
}
