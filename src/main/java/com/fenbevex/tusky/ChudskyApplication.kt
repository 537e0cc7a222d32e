package com.fenbevex.tusky

import android.app.Application
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AccountManager
import unnamed.MastodonApi
import unnamed.SplashViewModel

/** The process: starts the dependency-injection container with the app's modules. */
class ChudskyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ChudskyApplication)
            modules(startModule)
        }
    }

    /** Called only in emulated processes (as under Robolectric, after each test). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

/** What the start screens resolve: the account store, the splash view model and the API for login. */
val startModule = module {
    single { AccountManager() }
    viewModelOf(::SplashViewModel)
    single { mastodonApi(getProperty(API_BASE_URL_PROPERTY, API_BASE_URL)) }
}

/** Requests go to this placeholder; the instance comes from each request's "domain" header. */
const val API_BASE_URL = "https://dummy.placeholder/"

/** The Koin property that replaces [API_BASE_URL] (a plain-HTTP instance on this machine uses "http://dummy.placeholder/"). */
const val API_BASE_URL_PROPERTY = "api_base_url"

/**
 * The Mastodon API on [baseUrl]. Until the app's own HTTP stack (PlaceholderHostInterceptor)
 * compiles, a request to the placeholder host with a "domain" header is sent to that instance
 * (host and port), the header removed.
 */
fun mastodonApi(baseUrl: String): MastodonApi {
    val placeholderHost = Interceptor { chain ->
        val request = chain.request()
        val domain = request.header(MastodonApi.DOMAIN_HEADER)
        if (domain == null || request.url.host != baseUrl.toHttpUrlOrNull()?.host) {
            return@Interceptor chain.proceed(request)
        }
        val url = request.url.newBuilder()
        val instance = "${request.url.scheme}://$domain".toHttpUrlOrNull()
        if (instance == null) url.host(domain) else url.host(instance.host).port(instance.port)
        chain.proceed(request.newBuilder().url(url.build()).removeHeader(MastodonApi.DOMAIN_HEADER).build())
    }
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(placeholderHost).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(MastodonApi::class.java)
}
