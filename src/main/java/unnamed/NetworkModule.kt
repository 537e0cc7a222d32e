package unnamed

import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The network registrations of RegistryBuilder's module (kind 14) through the same definitions:
 * the OkHttp client, the Retrofit on it and the Mastodon API.
 */
val networkModule = module {
    single<OkHttpClient> { ServiceDefinitionLambda(27).invoke(this, it) as OkHttpClient }
    single<Retrofit> { ViewDefinitionLambda(1).invoke(this, it) as Retrofit }
    single<ApiService> { ServiceDefinitionLambda(26).invoke(this, it) as ApiService }
}
