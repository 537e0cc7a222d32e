package unnamed

/** A failure that has already been shown (or needs no message), so whoever catches it reports nothing. */
class SilentFailureException(message: String? = null) : Exception(message)
