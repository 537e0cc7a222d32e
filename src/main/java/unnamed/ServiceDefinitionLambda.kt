package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.fenbevex.tusky.db.AppDatabase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definitions of the service module, chosen by kind: 4 is the app's default preferences, 5
 * the app's database with its schema steps, 25 the federated emoji catalogue (InstanceRepository), 26 the Mastodon API on the app's
 * Retrofit (for an account on a Misskey server, its MisskeyRepository: AccountApiRouter), 27 the app's OkHttp client (RetrofitConfig), whose PlaceholderHostInterceptor sends
 * each request to the instance of its "domain" header or of the active account, and whose
 * ServerHealthInterceptor records each host's failures.
 */
class ServiceDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        4 -> PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
        20 -> scope.get<NetworkMonitor>()
        6 -> PushClientImpl()
        5 -> Room.databaseBuilder(scope.androidContext(), AppDatabase::class.java, DATABASE_NAME)
            // AccountManager reads and writes the accounts' rows on the caller's thread, the main one too.
            .allowMainThreadQueries()
            .addMigrations(
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_7,
                AppDatabase.MIGRATION_7_8,
                AppDatabase.MIGRATION_8_9,
                AppDatabase.MIGRATION_9_10,
                AppDatabase.MIGRATION_10_11,
                AppDatabase.MIGRATION_11_12,
                AppDatabase.MIGRATION_12_13,
                AppDatabase.MIGRATION_10_13,
                AppDatabase.MIGRATION_13_14,
                AppDatabase.MIGRATION_14_15,
                AppDatabase.MIGRATION_15_16,
                AppDatabase.MIGRATION_16_17,
                AppDatabase.MIGRATION_17_18,
                AppDatabase.MIGRATION_18_19,
                AppDatabase.MIGRATION_19_20,
                AppDatabase.MIGRATION_20_21,
                AppDatabase.MIGRATION_21_22,
                AppDatabase.MIGRATION_22_23,
                AppDatabase.MIGRATION_23_24,
                AppDatabase.MIGRATION_24_25,
                AppDatabase.MIGRATION_25_26,
                AppDatabase.MIGRATION_26_27,
                AppDatabase.MIGRATION_27_28,
                AppDatabase.MIGRATION_28_29,
                AppDatabase.MIGRATION_29_30,
                AppDatabase.MIGRATION_30_31,
                AppDatabase.MIGRATION_31_32,
                AppDatabase.MIGRATION_32_33,
                AppDatabase.MIGRATION_33_34,
                AppDatabase.MIGRATION_34_35,
                AppDatabase.MIGRATION_35_36,
                AppDatabase.MIGRATION_36_37,
                AppDatabase.MIGRATION_37_38,
                AppDatabase.MIGRATION_38_39,
                AppDatabase.MIGRATION_39_40,
                AppDatabase.MIGRATION_40_41,
                AppDatabase.MIGRATION_41_42,
                AppDatabase.MIGRATION_42_43,
                AppDatabase.MIGRATION_43_44,
                AppDatabase.MIGRATION_44_45,
                AppDatabase.MIGRATION_45_46,
                AppDatabase.MIGRATION_46_47,
                AppDatabase.MIGRATION_47_48,
                AppDatabase.MIGRATION_48_49,
                AppDatabase.MIGRATION_49_50,
                AppDatabase.MIGRATION_50_51,
                AppDatabase.MIGRATION_51_52,
                AppDatabase.MIGRATION_52_53,
                AppDatabase.MIGRATION_53_54,
                AppDatabase.MIGRATION_54_55,
            )
            .build()
        25 -> InstanceRepository(scope.get(), scope.get(), ProcessLifecycleOwner.get().lifecycleScope)
        26 -> AccountApiRouter.create(scope.get<Retrofit>().create(ApiService::class.java), scope.get<AccountManager>()) {
            scope.get<RepositoryFactory>()
        }
        27 -> OkHttpClient.Builder()
            .addInterceptor(PlaceholderHostInterceptor(scope.get<AccountManager>()))
            // after the host is chosen, so the hosts' health (HttpClientHolder) is kept by the real host
            .addInterceptor(scope.get<HttpClientHolder>().interceptor)
            // the user's server timeout (serverTimeout, 60 s unless set) as the read and write timeout
            .addInterceptor(ServerHealthInterceptor(scope.get<android.content.SharedPreferences>(), 1))
            .build()
        else -> throw IllegalArgumentException("ServiceDefinitionLambda kind $kind is not written yet")
    }
}

/** The file name of the app's database (no caller names it: a choice). */
const val DATABASE_NAME = "chudskyDB"
