package unnamed

import androidx.preference.PreferenceManager
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definitions of the service module, chosen by kind: 4 is the app's default preferences, 26
 * the Mastodon API on the app's
 * Retrofit, 27 the app's OkHttp client (RetrofitConfig), whose PlaceholderHostInterceptor sends
 * each request to the instance of its "domain" header or of the active account.
 */
class ServiceDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        4 -> PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
        26 -> scope.get<Retrofit>().create(ApiService::class.java)
        27 -> OkHttpClient.Builder()
            .addInterceptor(PlaceholderHostInterceptor(scope.get<AccountManager>()))
            .build()
        else -> throw IllegalArgumentException("ServiceDefinitionLambda kind $kind is not written yet")
    }
}
