package unnamed

/** An upload that could not be sent. */
class UploadFailure(cause: Throwable) : Exception(cause.message, cause)
