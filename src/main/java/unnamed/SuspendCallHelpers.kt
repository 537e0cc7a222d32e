package unnamed

import okhttp3.RequestBody
import okio.Buffer

import com.fenbevex.tusky.entity.Status

suspend fun invokeCatchingApiError(expectedCode: String, block: suspend () -> Any?): Any? {
    try {
        block()
    } catch (e: ApiHttpException) {
        // A null error never equals expectedCode, so an exception without an error body is always
        // rethrown.
        val error = e.getError()
        // Only an error carrying the expected code is swallowed
        if (error?.getCode() != expectedCode) {
            throw e
        }
    }
    // The block's own result is dropped; the result is Unit both on success and when the expected
    // error is swallowed.
    return Unit
}

fun bufferToString(body: RequestBody): String {
    val buffer = Buffer()
    body.writeTo(buffer)
    return buffer.readUtf8()
}

fun Status.withBookmarked(bookmarked: Boolean): Status {
    var copy: Status?
    val nested = this.getNestedStatus()
    // The nested status gets the same bookmark flag, so both levels stay in step.
    copy = if (nested != null) nested.withBookmarked(bookmarked) else null
    val untold = this.untold
    return Status.copyWith(this, null, copy, null, 0, 0, false, false, bookmarked, false, null, null, null, null, null, null, q47.R(untold ?: emptySet(), Status.Untold.BOOKMARKED), -65601, 255)
}

fun Status.withPinned(pinned: Boolean): Status {
    val untold = this.untold
    return Status.copyWith(this, null, null, null, 0, 0, false, false, false, false, null, null, pinned, null, null, null, q47.R(untold ?: emptySet(), Status.Untold.PINNED), -8388609, 255)
}
