package unnamed

/** How an admin request ended: [ApiSuccess] with its value or [ApiFailure] with the error the screens show. */
sealed interface ApiResult2<out T> {
    /** The value of a successful request, null for a failed one. */
    fun getOrNull(): Any? = (this as? ApiSuccess)?.value
}
