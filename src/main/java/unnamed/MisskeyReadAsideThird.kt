package unnamed

import com.google.gson.JsonElement

class MisskeyReadAsideThird(
    private val client: MisskeyClient,
    private val response: ApiResponse<JsonElement?>,
    private val endpoint: String) {

    suspend operator fun invoke(): Any? {
        // Non-2xx throws; a 2xx response without a body is reported, then null is returned.
        if (!response.raw.isSuccessful) {
            throw client.httpError(ApiHttpException.Companion, response, endpoint)
        }
        val payload = response.body as JsonElement?
        return if (payload != null) {
            client.json.fromJson(payload, ReadAsideThirdType().type)
        } else {
            ErrorReporter.report("${endpoint} answered nothing")
            null
        }
    }
}
