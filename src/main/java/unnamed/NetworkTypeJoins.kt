package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The HTTP library's types under the names the Kotlin sources here give them. */
typealias HttpClient = OkHttpClient
typealias RetrofitConfig = OkHttpClient
typealias RetrofitBuilder = Retrofit
