package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The HTTP library's types under the names the Kotlin sources here give them. */
typealias HttpClient = OkHttpClient
typealias RetrofitConfig = OkHttpClient
typealias RetrofitBuilder = Retrofit
/** Retrofit's HttpException under the name some Kotlin sources give it. */
typealias oc3 = retrofit2.HttpException
/** MisskeyClient's API: RepositoryFactory builds every MisskeyClient on the InstanceApi. */
typealias ServerApi = InstanceApi
