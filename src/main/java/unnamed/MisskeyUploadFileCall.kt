package unnamed

import com.google.gson.JsonElement
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * MisskeyClient.uploadFile's request: POST api/drive/files/create as multipart, the token, the
 * file, and the comment and sensitivity (each left out when null) as [type] text parts.
 */
class UploadFileCall(
    private val client: MisskeyClient,
    private val type: MediaType,
    private val file: FilePart,
    private val isSensitive: String?,
    private val comment: String?,
) {
    suspend fun invoke(): Response<JsonElement> =
        client.api.uploadDriveFile(
            client.domain,
            client.token.toRequestBody(type),
            file,
            comment?.toRequestBody(type),
            isSensitive?.toRequestBody(type),
        )
}
