package unnamed

import com.google.gson.JsonElement
import okhttp3.RequestBody
import retrofit2.Response

/** Sends one API request of MisskeyClient.request: POST api/[endpoint] with [body]. */
class MisskeySendCallPlain(
    private val client: MisskeyClient,
    private val endpoint: String,
    private val body: RequestBody,
) : suspend () -> Response<JsonElement> {
    override suspend fun invoke(): Response<JsonElement> = client.api.requestEndpoint(client.domain, endpoint, body)
}

/** As MisskeySendCallPlain, for the streaming reads: the request asks that no cache answer it. */
class MisskeySendCall(
    private val client: MisskeyClient,
    private val endpoint: String,
    private val body: RequestBody,
) : suspend () -> Response<JsonElement> {
    override suspend fun invoke(): Response<JsonElement> = client.api.requestEndpointUncached(client.domain, endpoint, body)
}
