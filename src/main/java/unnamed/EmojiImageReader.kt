/*
 * Both paths do their I/O on Dispatchers.IO and then pass one EmojiEvent to
 * EmojiEditViewModel.handleEvent. read launches in the view model's scope and checks the size the
 * content provider reports. download suspends its caller and checks the header length, then the
 * bytes actually read.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

/**
 * Reads the images the emoji editor takes: one picked on the device ([read]) or a source emoji's
 * ([download]); each ends as an [EmojiEvent] the editor handles. An image larger than the server's
 * limit is not read.
 */
class EmojiImageReader(private val application: Application) {

    /** Reads the picked image at [uri] for [viewModel]. */
    fun read(viewModel: EmojiEditViewModel, uri: Uri) {
        // The launch is tied to viewModelScope, so clearing the view model cancels a read still in
        // progress.
        viewModel.viewModelScope.launch {
            val resolver = application.contentResolver
            val event = withContext(Dispatchers.IO) {
                try {
                    var name: String? = null
                    var size: Long? = null
                    // The query may return null, or a cursor with no row. Either way name and size
                    // stay null, and use closes the cursor.
                    resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
                        if (it.moveToFirst()) {
                            name = it.getString(0)
                            // A provider may leave SIZE null. The size check is then skipped, and
                            // the whole stream is read.
                            if (!it.isNull(1)) size = it.getLong(1)
                        }
                    }
                    // The cast throws ClassCastException if permissions holds some other state,
                    // and neither catch below takes that. A null maxSize means no limit.
                    val limit = viewModel.permissions.value.let { it as EmojiEditorState }.maxSize
                    // Example: size 300000 with limit 262144 gives ImageTooLargeEvent(300000), and
                    // the stream is never opened.
                    if (size != null && limit != null && size!! > limit) {
                        ImageTooLargeEvent(size!!)
                    } else {
                        val fileName = name ?: uri.lastPathSegment.orEmpty()
                        // openInputStream may return null, which becomes ImageUnreadableEvent
                        // rather than an empty image.
                        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                        if (bytes == null) ImageUnreadableEvent
                        else PickedImage(ImageData(fileName, bytes, resolver.getType(uri) ?: MimeTypes.getMimeType(fileName)), bytes.size.toLong())
                    }
                } catch (e: IOException) {
                    ImageUnreadableEvent
                } catch (e: SecurityException) {
                    // A URI the app may no longer read throws SecurityException, which is treated
                    // as unreadable.
                    ImageUnreadableEvent
                }
            }
            viewModel.handleEvent(event)
        }
    }

    /** Fetches the image at [url] for [viewModel]. */
    suspend fun download(viewModel: EmojiEditViewModel, url: String) {
        val event = withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection()
                val limit = viewModel.permissions.value.let { it as EmojiEditorState }.maxSize
                // contentLength is -1 when the server sends no length, so the test below passes
                // and only the byte check can refuse the image.
                val length = connection.contentLength.toLong()
                if (limit != null && length > limit) {
                    ImageTooLargeEvent(length)
                } else {
                    val bytes = connection.getInputStream().use { it.readBytes() }
                    val fileName = Uri.parse(url).lastPathSegment.orEmpty()
                    // The read bytes are checked again, because the header may be absent or may
                    // not match the body.
                    if (limit != null && bytes.size > limit) ImageTooLargeEvent(bytes.size.toLong())
                    else PickedImage(ImageData(fileName, bytes, connection.contentType ?: MimeTypes.getMimeType(fileName)), bytes.size.toLong())
                }
            } catch (e: IOException) {
                // A malformed url throws MalformedURLException, an IOException, so it also ends as
                // unreadable.
                ImageUnreadableEvent
            }
        }
        viewModel.handleEvent(event)
    }
}
