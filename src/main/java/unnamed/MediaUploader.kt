package unnamed

import android.content.Context
import android.net.Uri
import com.fenbevex.tusky.entity.Attachment
import java.io.IOException
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink

/** How media files are uploaded: under a random name where [anonymizeFilenames] is set. */
data class MediaUploadConfig(val anonymizeFilenames: Boolean = false)

/** Uploads an outbox request's media files to the server, reporting how much is sent. */
class MediaUploader(val context: Context, val config: MediaUploadConfig) {

    /**
     * Uploads [media] with its description through [client]; [progress] gets the percent sent.
     * [options] replace the app's [config] where the request has its own.
     */
    suspend fun uploadMedia(
        client: InstanceRoutingApi,
        media: OutboxMedia,
        options: MediaUploadConfig?,
        progress: (Int) -> Unit
    ): Attachment {
        val uri = Uri.parse(media.uri ?: throw IOException("media without a uri"))
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("cannot open $uri")
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        if ((options ?: config).anonymizeFilenames) {
            name = UUID.randomUUID().toString() + name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        }
        val body = ProgressBody(bytes, mimeType.toMediaTypeOrNull(), progress)
        val part = MultipartBody.Part.createFormData("file", name, body)
        val attachment = client.uploadMedia(part, media.description?.toRequestBody())
        @Suppress("SENSELESS_COMPARISON")
        if (attachment.id == null) throw InvalidResponseException("the uploaded media has no id")
        return attachment
    }

    /** A file's bytes, written in pieces with the percent written so far. */
    class ProgressBody(val bytes: ByteArray, val type: MediaType?, val progress: (Int) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = type

        override fun contentLength(): Long = bytes.size.toLong()

        override fun writeTo(sink: BufferedSink) {
            var written = 0
            while (written < bytes.size) {
                val count = minOf(8192, bytes.size - written)
                sink.write(bytes, written, count)
                written += count
                progress((written * 100L / bytes.size).toInt())
            }
        }
    }
}
