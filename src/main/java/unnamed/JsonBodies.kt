package unnamed

import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** JSON request bodies built by the repositories themselves rather than by the converter. */
object JsonBodies {
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** The object's JSON text as an application/json body. */
    @JvmStatic
    fun toRequestBody(json: JsonObject): RequestBody = json.toString().toRequestBody(JSON)
}
