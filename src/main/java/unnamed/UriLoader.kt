package unnamed

import android.content.ContentResolver
import android.net.Uri
import kotlin.coroutines.CoroutineContext

/**
 * Writes a load's items to a document the user picked ([Uri]), on [dispatcher]: one item a line
 * ([write]), and takes a half-written document away again after a failed load ([delete]).
 */
class UriLoader(private val resolver: ContentResolver, @JvmField val dispatcher: CoroutineContext) {
    /** Writes [items] to [uri], one a line, over what it held; gives the number written. */
    fun write(uri: Uri, items: Iterable<*>): Int {
        val out = resolver.openOutputStream(uri, "wt") ?: throw java.io.IOException("Cannot open $uri")
        var count = 0
        out.bufferedWriter().use { writer ->
            for (item in items) {
                writer.write(item.toString())
                writer.newLine()
                count++
            }
        }
        return count
    }

    /** Takes the document at [uri] away. */
    fun delete(uri: Uri) {
        android.provider.DocumentsContract.deleteDocument(resolver, uri)
    }
}
