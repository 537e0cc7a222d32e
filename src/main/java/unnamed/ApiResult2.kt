package unnamed

/** How an admin request ended: [ApiSuccess] with its value or [ApiFailure] with the error the screens show. */
sealed interface ApiResult2<out T>
