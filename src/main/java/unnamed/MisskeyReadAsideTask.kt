package unnamed

import com.google.gson.JsonElement

suspend fun MisskeyClient.MisskeyReadAsideTask(
    method: String,
    response: zp6<JsonElement>,
): Any? {
    if (!response.a.C) {
        throw ApiErrorFactory.create(this, ApiException.Companion, response, method)
    }
    val body = response.b
    if (body != null) {
        return MisskeyClient.jsonParserOf(this).fromJson(body, ReadAsideType().type)
    }
    // An empty body is reported with the method name, then yields null instead of throwing.
    lp3.h("$method answered nothing")
    return null
}
