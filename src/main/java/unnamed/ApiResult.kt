package unnamed

/** How an API call ended (the error mapper's result): [Success] with its value, or [Failure] with why. */
sealed interface ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>

    data class Failure(val error: ErrorResult) : ApiResult<Nothing>

    companion object {
        /** A successful result holding the value. */
        fun <T> of(value: T): ApiResult<T> = Success(value)
    }
}

/** The call did not reach the server or its answer was cut off. */
object NetworkErrorResult : ErrorResult

/** The server answered with an error status, and the "error" its body named, if any. */
data class ApiErrorResult(val statusCode: Int, val message: String?) : ErrorResult

/** Any other failure. */
object UnknownErrorResult : ErrorResult
