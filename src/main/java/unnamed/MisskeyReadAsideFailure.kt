package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonParseException

suspend fun MisskeyClient.MisskeyReadAsideFailure(
    method: String,
    response: retrofit2.Response<JsonElement>,
) {
    // A failed response raises an API error tagged with the method before the body is examined.
    if (!response.raw().isSuccessful) {
        throw ApiException.Factory.fromResponse(response, method, this.gson)
    }
    if (response.body() == null) {
        throw JsonParseException("$method answered nothing")
    }
    gson
    // the target type is only known where the reified call is inlined
    jl3.K()
    // Every path throws, so this never returns normally.
    throw NullPointerException()
}
