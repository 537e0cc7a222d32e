package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Gson's primitive, under the name ApiErrorMapper gives it when it reads an error's info. */
typealias PrimitiveValue = JsonPrimitive

/** OkHttp's multipart part, under the name ApiErrorMapper's upload gives it. */
typealias FormPart = okhttp3.MultipartBody.Part

/** A field of an error's info object, or null when it has none. */
fun JsonObject.field(name: String): JsonElement? = get(name)

/** The primitive's value as a string. */
val JsonPrimitive.text: String get() = asString

/** The bytes as a request body of the given type. */
fun ByteArray.toRequestContent(contentType: MediaType?): RequestBody = toRequestBody(contentType)

/** OkHttp's media type parsing, under the name ApiErrorMapper's upload gives it. */
object ContentType {
    /** Throws IllegalArgumentException for a string that is no media type. */
    fun parse(mediaType: String): MediaType = mediaType.toMediaType()
}
