package unnamed

import android.net.ConnectivityManager
import android.text.Spanned
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.json.SpannedTypeAdapter
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of RegistryBuilder's data, compose and network modules (kinds 1, 2 and 3),
 * chosen by kind: 17 is the compose screen's view model, 18 the app's Gson (posts' HTML content
 * reads into a Spanned, as in the app's Retrofit), 21 the drafts screen's view model (its deletions
 * run on the process' scope, so they finish after the screen closes), 24 the account store (on the app's database),
 * 28 the network monitor (on the ConnectivityManager and the wall clock).
 */
class DataDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        17 -> ComposeViewModel(scope.get(), scope.get())
        9 -> ContentPipeline()
        19 -> FederatedComposeViewModel()
        18 -> GsonBuilder().registerTypeAdapter(Spanned::class.java, SpannedTypeAdapter()).create()
        21 -> ItemListViewModel(scope.get(), scope.get(), scope.get(), ItemHelper(), ProcessLifecycleOwner.get().lifecycleScope)
        24 -> AccountManager(DelegateHolder(scope.get<AppDatabase>()))
        28 -> NetworkMonitor(
            scope.get<ConnectivityManager>(),
            NetworkState({ System.currentTimeMillis() }) {
                // A new or usable-again network: pooled connections of the old one are dropped.
                scope.getOrNull<OkHttpClient>()?.connectionPool?.evictAll()
            },
        )
        else -> throw IllegalArgumentException("DataDefinitionLambda kind $kind is not written yet")
    }
}
