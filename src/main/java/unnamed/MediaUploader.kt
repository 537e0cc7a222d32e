package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.fenbevex.tusky.entity.Attachment
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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
        val attachment = client.uploadMedia(filePart(media, options, progress), media.description?.toRequestBody())
        @Suppress("SENSELESS_COMPARISON")
        if (attachment.id == null) throw InvalidResponseException("the uploaded media has no id")
        return attachment
    }

    /** The file part of [media]'s upload, under its own name (a random one where the options say). */
    private fun filePart(media: OutboxMedia, options: MediaUploadConfig?, progress: (Int) -> Unit): MultipartBody.Part {
        val uri = Uri.parse(media.uri ?: throw IOException("media without a uri"))
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri) ?: media.type ?: "application/octet-stream"
        val length = runCatching { resolver.openFileDescriptor(uri, "r")?.use { it.statSize } }.getOrNull() ?: -1L
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        if ((options ?: config).anonymizeFilenames) {
            name = UUID.randomUUID().toString() + name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        }
        val body = ProgressBody({ resolver.openInputStream(uri) ?: throw IOException("cannot open $uri") }, length, mimeType.toMediaTypeOrNull(), progress)
        return MultipartBody.Part.createFormData("file", name, body)
    }

    /**
     * Copies [media]'s file into a temporary file of the upload started at [startTime] (under a
     * random name where [options] say), with its pixel size (an image's; 0 for other files) and
     * description: MediaUploadTask uploads the copy and then removes it.
     */
    fun prepare(media: MediaItem, startTime: Long, options: MediaOptions): PreparedMedia {
        val uri = Uri.parse(media.uri ?: throw IOException("media without a uri"))
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        if (options.anonymizeFilenames) {
            name = UUID.randomUUID().toString() + name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        }
        val directory = File(context.cacheDir, "upload-$startTime")
        directory.mkdirs()
        val file = File(directory, name)
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, bounds)
        val width = maxOf(bounds.outWidth, 0)
        val height = maxOf(bounds.outHeight, 0)
        val meta = MediaMeta(width, height, if (height == 0) 0.0 else width.toDouble() / height, media.description)
        return PreparedMedia(media.copy(uri = Uri.fromFile(file).toString()), meta, file)
    }

    /**
     * Uploads the prepared [media] through [api] with its [description], [progress] getting the
     * percent sent, for the frame [continuation] (MediaUploadTask's): the server's attachment, or
     * COROUTINE_SUSPENDED while the upload runs.
     */
    @Suppress("UNCHECKED_CAST")
    fun upload(media: MediaItem, api: ApiService, description: String?, progress: (Int) -> Unit, continuation: Continuation<*>): Any? =
        (suspend { api.uploadMedia(filePart(media, MediaUploadConfig(false), progress), description?.toRequestBody()) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Attachment>)

    /** A file of [length] bytes (-1 where unknown), read from [open] as it is written, in pieces with the percent written so far. */
    class ProgressBody(val open: () -> InputStream, val length: Long, val type: MediaType?, val progress: (Int) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = type

        override fun contentLength(): Long = length

        override fun writeTo(sink: BufferedSink) {
            val buffer = ByteArray(8192)
            var written = 0L
            open().use { input ->
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    sink.write(buffer, 0, count)
                    written += count
                    if (length > 0) progress((written * 100L / length).toInt())
                }
            }
        }
    }
}
