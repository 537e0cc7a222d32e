package unnamed

/** Retrofit's response of an API call, under the name the Misskey read-asides and posting sources give it. */
typealias ApiResponse<T> = retrofit2.Response<T>

/** Whether the raw HTTP answer has a 2xx status, read as the property these sources use. */
val okhttp3.Response.successful: Boolean get() = isSuccessful
