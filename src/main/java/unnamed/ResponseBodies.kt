package unnamed

import okhttp3.MediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/** Response bodies made in the app, for results that did not come from the server. */
object ResponseBodies {
    /** A body holding content (an empty one for null) of the given type. */
    @JvmStatic
    fun create(content: String?, contentType: MediaType?): ResponseBody = content.orEmpty().toResponseBody(contentType)
}
