package unnamed

import retrofit2.HttpException
import retrofit2.Response

/** An error answer of the server (the base of ApiException): retrofit's HttpException, with its status as getCode() and code. */
open class ApiException2(response: Response<*>) : HttpException(response) {
    fun getCode(): Int = code()

    val code: Int
        @JvmName("statusCode") get() = code()
}
