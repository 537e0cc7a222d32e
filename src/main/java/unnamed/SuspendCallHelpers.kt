/*
 * Holds helpers for suspend API calls, request bodies and statuses. One runs a block and swallows
 * only an ApiHttpException with a matching error code. One reads an OkHttp request body as UTF-8
 * text. Two copy a status with its bookmark or pin flag set, passing untold through
 * SetOperations.R with the matching marker.
 */
package unnamed

import okhttp3.RequestBody
import okio.Buffer

import com.fenbevex.tusky.entity.Status

/**
 * The block's result is dropped, so Unit is returned both on success and when the error is
 * swallowed.
 */
suspend fun invokeCatchingApiError(expectedCode: String, block: suspend () -> Any?): Any? {
    try {
        block()
    } catch (e: ApiHttpException) {
        // If getError gives null, the code compares as null, which differs from any expectedCode
        // string, so the exception is rethrown.
        val error = e.getError()
        // Only an error carrying the expected code is swallowed
        if (error?.getCode() != expectedCode) {
            throw e
        }
    }
    return Unit
}

/** The helpers under the name their callers qualify them with (Java's static calls, RemoteReactionService). */
object SuspendCallHelpers {
    @JvmStatic
    suspend fun invokeCatchingApiError(expectedCode: String, block: suspend () -> Any?): Any? =
        unnamed.invokeCatchingApiError(expectedCode, block)
}

fun bufferToString(body: RequestBody): String {
    val buffer = Buffer()
    // writeTo serializes the body into the in-memory buffer, and readUtf8 then drains it as text.
    body.writeTo(buffer)
    return buffer.readUtf8()
}

fun Status.withBookmarked(bookmarked: Boolean): Status {
    var copy: Status?
    val nested = this.reblog
    // A boosted status gets the same bookmarked value on its nested reblog, so both levels agree.
    copy = if (nested != null) nested.withBookmarked(bookmarked) else null
    val untold = this.untold
    @Suppress("UNCHECKED_CAST")
    return this.copy(reblog = copy, bookmarked = bookmarked, untold = SetOperations.R(untold ?: emptySet<Status.Untold>(), Status.Untold.BOOKMARKED) as Set<Status.Untold>)
}

/**
 * Unlike withBookmarked, this leaves any nested reblog unchanged, and a null untold is treated as
 * empty.
 */
fun Status.withPinned(pinned: Boolean): Status {
    val untold = this.untold
    @Suppress("UNCHECKED_CAST")
    return this.copy(isPinned = pinned, untold = SetOperations.R(untold ?: emptySet<Status.Untold>(), Status.Untold.PINNED) as Set<Status.Untold>)
}
