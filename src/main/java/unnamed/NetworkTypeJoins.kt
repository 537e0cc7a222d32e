package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The HTTP library's types under the names the Kotlin sources here give them. */
typealias HttpClient = OkHttpClient
typealias RetrofitConfig = OkHttpClient
typealias RetrofitBuilder = Retrofit
/** OkHttp's multipart part, under the name the upload sources give it. */
typealias FilePart = okhttp3.MultipartBody.Part
/** OkHttp's request body, as SendStatusCoroutine's profile update names its parts. */
typealias RequestPart = okhttp3.RequestBody
/** The app's API, under the name SendStatusCoroutine's calls give it (updateProfile, search, updateFilterV1). */
typealias RemoteApi = ApiService
/** Retrofit's HttpException under the name some Kotlin sources give it. */
typealias oc3 = retrofit2.HttpException
/** MisskeyClient's API: RepositoryFactory builds every MisskeyClient on the InstanceApi. */
typealias ServerApi = InstanceApi
/** The Retrofit response of an API call, under the names the Misskey and error-mapping sources give it. */
typealias ApiResponse2 = retrofit2.Response<*>
typealias Response2 = retrofit2.Response<*>

/** The raw OkHttp response, read as the property these sources use. */
val retrofit2.Response<*>.raw: okhttp3.Response get() = raw()

/** The converted body, read as the property these sources use. */
val <T> retrofit2.Response<T>.body: T? get() = body()

/** The error body, the raw answer and the converted body under the names the error mapper reads. */
val retrofit2.Response<*>.errorBody: okhttp3.ResponseBody? get() = errorBody()
val retrofit2.Response<*>.rawResponse: okhttp3.Response get() = raw()
val <T> retrofit2.Response<T>.data: T? get() = body()

/** The response of an HTTP error, read as the property the error mapper uses. */
val retrofit2.HttpException.response: retrofit2.Response<*>? get() = response()
