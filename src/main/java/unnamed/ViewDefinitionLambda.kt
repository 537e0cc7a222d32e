package unnamed

import com.fenbevex.tusky.API_BASE_URL
import com.fenbevex.tusky.API_BASE_URL_PROPERTY
import android.net.ConnectivityManager
import android.text.Spanned
import com.bumptech.glide.Glide
import com.fenbevex.tusky.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import com.fenbevex.tusky.json.SpannedTypeAdapter
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin definitions of the view module, chosen by kind: 2 is the outside translation servers' API, 3 the
 * translator (TranslationManager), 6 is the drafts' DAO, 7 the repositories' settings,
 * 8 the factory of the Misskey accounts' clients (with the Misskey users and notes met, ResultCache), 12 Glide,
 * 22 a timeline's view model (its SavedStateHandle the fragment's arguments), 24 the status actions (StatusRepository), 26 the notifications' repository (RetryingCallRunner),
 * 10 the servers' query handler (QueryHandler: the app's OkHttp client and Gson), 13 the system's connectivity service, 15 the remote emoji catalogues' fetcher, 1 the app's Retrofit. Its base URL is
 * the placeholder host that PlaceholderHostInterceptor replaces (the Koin property api_base_url
 * may replace it); the scheme of every request is this base URL's. Posts' HTML content reads
 * into a Spanned (SpannedTypeAdapter).
 */
class ViewDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        1 -> Retrofit.Builder()
            .baseUrl(scope.getProperty(API_BASE_URL_PROPERTY, API_BASE_URL))
            .client(scope.get<RetrofitConfig>())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Spanned::class.java, SpannedTypeAdapter()).create()))
            .build()
        2 -> scope.get<Retrofit>().create(TranslationApi2::class.java)
        // The translator: the app's ApiService speaks for the active account, the one it translates for.
        3 -> TranslationManager(scope.get(), FeatureFlags(scope.get(), scope.get()), TranslationSettings(scope.get()), scope.get(),
            OfflineTranslatorChecker(scope.androidContext()), scope.get(), scope.get(), TranslationClientFactory { scope.get<ApiService>() })
        6 -> scope.get<AppDatabase>().draftDao()
        7 -> RepoSettings()
        28 -> FilterRepositoryImpl()
        4 -> SharedPreferencesSidecar()
        8 -> RepositoryFactory(scope.get<Retrofit>(), scope.get<com.google.gson.Gson>(), ResultCache(), scope.get<RepoSettings>())
        12 -> Glide.get(scope.androidContext())
        13 -> scope.androidContext().getSystemService(ConnectivityManager::class.java)
        15 -> EmojiFetcher(scope.get())
        17 -> FederatedEmojiPostService(scope.get(), scope.get(), scope.get())
        10 -> QueryHandler(scope.get(), scope.get())
        // The status actions on the active account's client (under StatusRepository's and Api's keys).
        24 -> StatusRepository(scope.get(), ClientFactory(scope.inject()), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), null)
        // The notifications' repository: the app's ApiService, the status cache and the servers' features.
        26 -> RetryingCallRunner(scope.get(), scope.get(), FeatureFlags(scope.get(), scope.get()))
        22 -> TimelineViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        else -> throw IllegalArgumentException("ViewDefinitionLambda kind $kind is not written yet")
    }
}
