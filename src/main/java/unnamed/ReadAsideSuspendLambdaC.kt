package unnamed

import com.google.gson.JsonElement

internal object ReadAsideSuspendLambdaC {
    suspend fun readAside(client: MisskeyClient, response: zp6<JsonElement>, endpoint: String): Any? {
        if (!response.a.C) {
            throw ApiErrorFactory.create(client, ApiException, response, endpoint)
        }

        val body = response.b
        if (body != null) {
            return client.gson.fromJson(body, ReadAsideTypeTokenC().type)
        }

        // A missing body is reported and returns null instead of throwing, so callers must handle
        // null.
        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
