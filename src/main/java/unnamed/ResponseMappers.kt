package unnamed

import unnamed.ApiResult.Failure
import unnamed.ApiResult.Success

/** Turns a server's answer into an [ApiResult]: a successful answer's body, else the answer's error. */
class ResponseMapper {
    fun <T> toResult(response: ApiResponse<T>): ApiResult<T?> =
        if (response.isSuccessful) Success(response.body())
        else Failure(ApiErrorResult(response.code(), response.extractErrorMessage()))
}

/** The mappers of answers; [default] wraps an answer in an ApiResult. */
object ResponseMappers {
    @JvmField val default = ResponseMapper()
}
