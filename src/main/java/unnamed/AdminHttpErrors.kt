package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The failure a server would give with this status and error message (Mastodon's `{"error": ...}`
 * body), for checks the admin backends make themselves.
 */
fun httpException(code: Int, message: String?): HttpException {
    val body = com.google.gson.JsonObject().apply { addProperty("error", message) }.toString()
    return HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))
}
