package unnamed

import android.content.ClipDescription
import android.net.Uri

/** Content handed to an input field from a keyboard: where it is, what it is, and a link to it. */
interface DrawableSource {
    fun getContentUri(): Uri

    fun getDescription(): ClipDescription

    fun getLinkUri(): Uri?

    /** Asks for temporary read access to the content. */
    fun requestPermission()

    /** Gives back the access asked for by [requestPermission]. */
    fun releasePermission()
}
