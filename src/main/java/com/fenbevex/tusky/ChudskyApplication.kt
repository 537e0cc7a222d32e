package com.fenbevex.tusky

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.emoji2.text.EmojiCompat
import androidx.work.Configuration
import com.fenbevex.tusky.service.AppWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import unnamed.AdminAccountStore
import unnamed.AdminAuthorizer
import unnamed.EditProfileViewModel
import unnamed.EmojiFontMigration
import unnamed.MediaViewModel
import unnamed.Authorizer
import unnamed.ComponentRegistry
import unnamed.ClientCache
import unnamed.CountsCache
import unnamed.CrashReportHandler
import unnamed.EventHub
import unnamed.FileCache
import unnamed.ApplicationSourceWrapper
import unnamed.HttpClientHolder
import unnamed.PermissionCache
import unnamed.PermissionStore
import unnamed.PreferenceStore
import unnamed.RegistryBuilder
import unnamed.TimelineSourceViewModel
import unnamed.RelationshipViewModel
import unnamed.ThreadViewModel
import unnamed.SearchResultsViewModel
import unnamed.ServerInfoRepository
import unnamed.InstanceInfoRepository
import unnamed.NotificationsViewModel
import unnamed.NotificationsViewModel2
import unnamed.AdminReportViewModel
import unnamed.ReportRepository
import unnamed.ReportsViewModel
import unnamed.FilterSortViewModel
import unnamed.ModerationLogViewModel
import unnamed.InvitesViewModel
import unnamed.ReloadingViewModel
import unnamed.RemoteStore
import unnamed.AdminAccountPostsViewModel
import unnamed.StatusViewModel
import unnamed.MediaViewModel2
import unnamed.EmojiEditViewModel
import unnamed.EmojiImageReader
import unnamed.ReportStatusesViewModel
import unnamed.RelaysViewModel
import unnamed.InputValidator
import unnamed.ListViewModel
import unnamed.AdminAccountsViewModel
import unnamed.AdminViewModel
import unnamed.FilterEditViewModel
import unnamed.MainViewModel
import unnamed.FilterViewModel
import unnamed.ConversationViewModel
import unnamed.ContentFilterViewModel
import unnamed.DashboardSource
import unnamed.AdminTrendsViewModel
import unnamed.RulesViewModel
import unnamed.AdminAnnouncementsViewModel
import unnamed.AnnouncementViewModel
import unnamed.InstanceListViewModel
import unnamed.SettingsViewModel
import unnamed.AccessBlocksViewModel
import unnamed.AdminSignUpsViewModel
import unnamed.ModerationViewModel2
import unnamed.SplashViewModel
import unnamed.SettingsEnvironment
import unnamed.StatsRepository
import unnamed.StringMapper
import java.util.concurrent.CountDownLatch

/**
 * The process: starts the dependency-injection container with the app's modules, moves the emoji
 * fonts into internal storage once, registers the emoji font loader and, when the user has turned crash reports on, installs the crash report
 * handler.
 */
class ChudskyApplication : Application(), Configuration.Provider {
    // WorkManager starts on first use with this (the manifest leaves its startup initializer out),
    // so it makes the workers that take services.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(AppWorkerFactory()).build()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ChudskyApplication)
            modules(listOf(startModule, ComponentRegistry.registry) + registryModules())
        }
        // The emoji fonts move into the fonts folder once (EmojiFontMigration, UiTaskCoroutine's kind 18), off the main
        // thread; until the move ends the font loader waits on its latch (FileCache.initLatch).
        val preferences = get<SharedPreferences>()
        if (!preferences.getBoolean("emojiFontsMovedToInternalStorage", false)) {
            val latch = CountDownLatch(1)
            FileCache.initLatch = latch
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                EmojiFontMigration(this@ChudskyApplication, preferences, latch)(this)
            }
        }
        // EmojiCompat draws with the emoji font that MainScreenCallbacks loads from the fonts
        // folder (FileCache; the first commit names only the system's own, EMPTY). Each screen
        // starts the load when it is created (ThemedBaseActivity), hence the manual strategy.
        EmojiCompat.init(
            ApplicationSourceWrapper(this, FileCache.EMPTY)
                .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL)
        )
        // The same switch as the settings screen's, which installs and removes the handler later on.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enableCrashHanlder", false)) {
            val crashReportHandler = get<CrashReportHandler>()
            Thread.setDefaultUncaughtExceptionHandler(crashReportHandler)
            registerActivityLifecycleCallbacks(crashReportHandler.activityTracker)
        }
        // The live updates follow the started activities (StreamingManager).
        registerActivityLifecycleCallbacks(get<unnamed.StreamingManager>())
    }

    /** Called only in emulated processes (as under Robolectric, after each test). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

/**
 * The other modules of RegistryBuilder (ComponentRegistry holds kind 1): compose and accounts (2),
 * network services, preferences and database (3), images (13), the API clients (14), timelines (20),
 * the outbox (27) and the core services (28).
 */
fun registryModules(): List<Module> = listOf(2, 3, 13, 14, 20, 27, 28).map { kind ->
    Module().also { RegistryBuilder(kind.toByte()).invoke(it) }
}

/**
 * What the app resolves besides the registry's registrations: the app's event bus, the crash report
 * handler, the splash and profile view models, the admin console's services, and the services whose registrations the first commit does not
 * hold but whose lookups it does: the servers' capabilities, the preferences with the app-wide
 * scope (SupervisorJob on Dispatchers.Default: a choice) and the hosts' health.
 */
val startModule = module {
    single { CrashReportHandler(androidApplication() as ChudskyApplication) }
    single { EventHub() }
    single { ServerInfoRepository() }
    single { InstanceInfoRepository(get(), get()) }
    // The drawer's log-out (ActionClickListener5 kind 21 resolves it).
    single { unnamed.LogoutUseCase(androidContext(), get(), get(), unnamed.CleanupTasks(get(), get<com.fenbevex.tusky.db.AppDatabase>().outboxDao())) }
    single { PreferenceStore(get<SharedPreferences>(), SupervisorJob() + Dispatchers.Default) }
    // The hosts' health; the device has a network while the active network has internet (a choice: no file says how).
    single {
        val connectivity = androidContext().getSystemService(android.net.ConnectivityManager::class.java)
        HttpClientHolder {
            connectivity.getNetworkCapabilities(connectivity.activeNetwork)
                ?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }
    // The scheduled-posts screen's view model (ScheduledTootInitializer) and the settings it reads.
    single { unnamed.PageSettings(get<SharedPreferences>()) }
    viewModel { unnamed.ScheduledViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { unnamed.EmojiRepository(get(), get(), get(), get(), get(), get(), get()) }
    single { unnamed.EmojiGossipPrefs(get<SharedPreferences>()) }
    viewModel { unnamed.EmojiDomainViewModel(get(), get(), get()) }
    // The emoji picker's search (EmojiPickerFragment and EmojiPickerDialog through EmojiViewModelCreator).
    viewModel { unnamed.SearchViewModel2(get()) }
    viewModelOf(::SplashViewModel)
    // The account settings page's view model (AccountSettingsFragment through SettingsViewModelCreator).
    viewModel { unnamed.AccountSettingsViewModel(get(), get(), androidContext()) }
    // The account aliases page's view model (AliasSource).
    viewModel { unnamed.DomainStateViewModel(get(), get()) }
    // The account's sessions page's view model (AccountSettingsFragment2).
    viewModel { unnamed.PagedStateViewModel(get()) }
    // The list members screen's view model (AccountsInListFragment through ListMembersViewModelCreator)
    // and the cached membership its changes keep.
    single { unnamed.ListMembershipManager(get(), get()) }
    viewModel { unnamed.RelationshipViewModel2(get(), get(), get(), get(), get(), get()) }
    // The profile's follow requests run in the process's scope, so they outlive the pane.
    viewModel { RelationshipViewModel(get(), get(), ProcessLifecycleOwner.get().lifecycleScope, get()) }
    // The thread pane's view model (ThreadFragment).
    viewModelOf(::ThreadViewModel)
    // The search screen's view model (SearchActivity and its pages).
    // Its status actions go through the registry's StatusRepository (under Api's key).
    viewModel {
        SearchResultsViewModel(
            get(), get(),
            get(), unnamed.FeatureFlags(get(), get()), get(), get(), get(),
        )
    }
    // The admin console: the stored roles (PermissionStore), the admin clients by account
    // (ClientCache, on the app's HTTP client, Retrofit and Gson, with the servers' capabilities),
    // its account lookup, the drawer's admin count cache, the admin view models' Authorizer, the
    // hub's count cache and view model.
    single { PermissionStore(get<SharedPreferences>()) }
    // ClientCache adds each account's own host interceptor, so it gets the app's client without the
    // active account's one (and without the health interceptor, which would run before it and see
    // the placeholder host).
    single {
        val client = get<OkHttpClient>().newBuilder().apply { interceptors().clear() }.build()
        ClientCache(client, get<Retrofit>(), get<Gson>(), StringMapper(get(), 0), StringMapper(get(), 1))
    }
    single<StatsRepository> {
        AdminAccountStore(get(), get(), { a, c -> get<ClientCache>().resolveCall(a, c) }, { get<PermissionStore>().loadPermissions(it) })
    }
    single { PermissionCache(get(), get()) }
    single<Authorizer> { AdminAuthorizer() }
    single { CountsCache() }
    // The admin notifications (ReportNotifier, which the notifications check runs): what it keeps
    // per account, AdminNotifier posting them, and the accounts whose server notifies every report
    // without pushing it, whose notifications it has fetched (a check as a push starts one) unless
    // their live stream is open.
    single { unnamed.AccountPreferences(get()) }
    single<unnamed.ModerationNotifier> { unnamed.AdminNotifier(androidContext()) }
    single {
        val fetches = kotlinx.coroutines.channels.Channel<Long>(kotlinx.coroutines.channels.Channel.UNLIMITED)
        val context = androidContext()
        kotlinx.coroutines.CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            for (id in fetches) {
                val request = androidx.work.OneTimeWorkRequest.Builder(com.fenbevex.tusky.components.notifications.NotificationWorker::class.java)
                    .setInputData(androidx.work.Data.Builder().putLong("pushedAccountId", id).build()).build()
                androidx.work.WorkManager.getInstance(context)
                    .enqueueUniqueWork("checkPushedNotifications$id", androidx.work.ExistingWorkPolicy.APPEND_OR_REPLACE, request)
            }
        }
        val accounts = get<unnamed.AccountManager>()
        unnamed.ReportNotifier(
            object : unnamed.Provider2<List<unnamed.Account>> { override fun invoke(): List<unnamed.Account> = accounts.getAccounts() },
            get(), get(), get(), get(), get(), get(), fetches,
            { id -> get<unnamed.StreamingManager>().streamSocket != null && accounts.activeAccount?.id == id },
            { id -> android.util.Log.i("ReportNotifier", "posted admin notifications of account $id") },
        )
    }
    viewModelOf(::NotificationsViewModel)
    viewModelOf(::NotificationsViewModel2)
    viewModelOf(::ReportsViewModel)
    // The report pane's view model, and the reports it changes, shared with the screens that list them.
    single { ReportRepository() }
    viewModelOf(::AdminReportViewModel)
    viewModelOf(::AdminAccountsViewModel)
    viewModelOf(::AdminSignUpsViewModel)
    // The admin account pane (ModerationFragment).
    viewModelOf(::ModerationViewModel2)
    viewModelOf(::AdminViewModel)
    viewModelOf(::DashboardSource)
    viewModelOf(::AdminTrendsViewModel)
    viewModelOf(::RulesViewModel)
    viewModelOf(::AdminAnnouncementsViewModel)
    viewModelOf(::AccessBlocksViewModel)
    // The admin instances list (AdminInstancesActivity).
    viewModelOf(::FilterSortViewModel)
    // The settings transfer screen (SettingsTransferActivity).
    viewModel { SettingsEnvironment(androidApplication(), get(), get()) }
    // The admin moderation log (AdminModerationLogActivity).
    viewModelOf(::ModerationLogViewModel)
    // The admin instance pane (AdminInstanceFragment).
    viewModelOf(::ListViewModel)
    // The admin relays section (AdminRelaysActivity).
    viewModelOf(::RelaysViewModel)
    // The admin maintenance section (AdminMaintenanceActivity).
    viewModelOf(::InputValidator)
    // The admin invites section (AdminInvitesActivity).
    viewModelOf(::InvitesViewModel)
    // The admin emojis section (AdminEmojisActivity).
    viewModelOf(::MediaViewModel2)
    // The profile editor (EditProfileActivity).
    viewModelOf(::EditProfileViewModel)
    // The admin announcement editor (AdminAnnouncementEditActivity).
    viewModelOf(::AnnouncementViewModel)
    // The admin restriction editor (AdminRestrictionEditorActivity).
    viewModelOf(::FilterEditViewModel)
    // The cache of fetched statuses (CacheRepository, on the Room database): it writes for accounts still logged in.
    // Once the app has ended (onTerminate stops Koin) none is: a write still under way then stores nothing.
    single { unnamed.CacheRepository(get(), { id -> getOrNull<unnamed.AccountManager>()?.getAccounts()?.any { it.id == id } == true }, { it }, unnamed.ScopeProvider { kotlinx.coroutines.CoroutineScope(SupervisorJob() + Dispatchers.Default) }) }
    // The chat store and Pleroma's chat API (ChatRepository, as ChatDependencyProvider kind 9 asks for it: a chat's
    // messages, ChatTimeline). A chat the server no longer has loses its refresh generation, so a store of its
    // messages still under way is dropped.
    single {
        lateinit var chats: unnamed.ChatRepository
        chats = unnamed.ChatRepository(
            unnamed.PageRepository(get<com.fenbevex.tusky.db.AppDatabase>()), unnamed.ConversationRepository2(get(), get()), get(), get(), get(),
            kotlinx.coroutines.CoroutineScope(SupervisorJob() + Dispatchers.Default),
            unnamed.BinaryOperation { accountId, chatId -> chats.generations.remove(unnamed.ChatKey(accountId as Long, chatId as String)) },
        )
        chats
    }
    // The caches the settings' cache page measures and clears (CacheSettingsFragment).
    single { unnamed.MediaPrefetcher(androidContext(), get()) }
    // The admin emoji editor (AdminEmojiEditActivity) and what reads the images it takes.
    single { EmojiImageReader(androidApplication()) }
    viewModelOf(::EmojiEditViewModel)
    // The admin server settings (AdminSettingsActivity).
    viewModelOf(::SettingsViewModel)
    // The discovery screen (DiscoveryActivity).
    viewModelOf(::TimelineSourceViewModel)
    // The group screen (GroupActivity).
    // Its relationship actions' handler (ModerationViewModel's fifth argument; nothing it does runs yet).
    single { unnamed.NotificationActionHandler() }
    viewModel { unnamed.ModerationViewModel(get(), get(), get(), get(), get()) }
    // The direct conversation (DirectConversationActivity), made with DirectConversationLambda's ConversationParams.
    viewModel { params -> ConversationViewModel(params.get(), get(), get()) }
    // The chat's compose bar (ChatActivity), for the chat's account (ChatActivityTask kind 3's parameter).
    viewModel { params -> unnamed.AccountViewModel(params.get(), unnamed.InstanceRoutingApi(get()), get(), get()) }
    // An account's posts in the admin console (AdminAccountPostsActivity).
    viewModelOf(::AdminAccountPostsViewModel)
    // A server's posts in the admin console (AdminInstancePostsActivity).
    viewModelOf(::StatusViewModel)
    viewModelOf(::ReportStatusesViewModel)
    // The outbox's resend of an entry (SyncScheduler, for OutboxResumeWorker).
    single { unnamed.FetchService(get<com.fenbevex.tusky.db.AppDatabase>().outboxDao(), get()) }
    // The hidden domains (InstanceListFragment).
    viewModelOf(::InstanceListViewModel)
    viewModelOf(::MainViewModel)
    viewModelOf(::ContentFilterViewModel)
    // The domain import (AdminDomainImportActivity).
    viewModelOf(::FilterViewModel)
    // The streaming service's notification recovery store and Misskey socket factory (StreamingService, DependencyFactory).
    single { unnamed.NotificationRecoveryStore(get<SharedPreferences>()) }
    single { unnamed.MisskeyStreamFactory() }
    single { unnamed.DispatcherProvider2() }
    // The profile's media page (MediaFragment).
    viewModelOf(::MediaViewModel)
    // The groups list (GroupsActivity).
    viewModel { unnamed.GroupsViewModel(get(), get(), get()) }
    // The group dialog's create mode (GroupEditDialogFragment).
    viewModel { unnamed.GroupViewModel(get(), get(), get()) }
    // A status row's reply preview (ReplyPreviewView) and mention avatars (MentionAvatarsView).
    single { unnamed.StatusCache(get(), unnamed.InstanceRoutingApi(get())) }
    single { unnamed.MentionRepository(get()) }
    // The admin roles section (AdminRolesActivity) and a role's members (AdminRoleMembersActivity).
    viewModelOf(::ReloadingViewModel)
    viewModelOf(::RemoteStore)
    // App updates (the settings' app-update page, AppUpdateWorker): the release feed's owner is the setting "appUpdatesFeedOwner".
    single { unnamed.AutoUpdateState(get()) }
    single { unnamed.AppUpdateManager(androidContext(), get(), get(), unnamed.ReleaseFeedFetcher(get(), get<SharedPreferences>()), unnamed.ApkParser(androidContext())) }
    // The live timeline while an activity is started (StreamingManager; its scope a SupervisorJob on Dispatchers.Default: a choice).
    single { val scope = kotlinx.coroutines.CoroutineScope(SupervisorJob() + Dispatchers.Default); unnamed.StreamingManager(get(), get(), get(), get(), get(), scope, get(), unnamed.PendingUpdate(), get(), androidContext().getSystemService(android.net.ConnectivityManager::class.java), unnamed.NotificationChannels(), unnamed.StatusPairsCollector(), unnamed.NotificationPresenter(get(), get(), scope), get()) }
    // The reactions sheet (StatusReactionsDialog).
    viewModel { unnamed.AnnouncementViewModel2(get()) }
    // The app-update page's subscription rows and automatic switch (AutoUpdateViewModel, SubscriptionManager); its listener: automatic off cancels a queued or running check.
    single { unnamed.SubscriptionManager(unnamed.InstanceRoutingApi(get()), get()) }
    single { unnamed.AutoUpdateListener { if (!it) com.fenbevex.tusky.components.updates.AppUpdateWorker.getWorkManager(androidContext()).cancelUniqueWork(com.fenbevex.tusky.components.updates.AppUpdateWorker.WORK_NAME) } }
    viewModel { unnamed.AutoUpdateViewModel(get(), get(), get()) }
    // A post's moderation items (StatusRowActions.showMenu): what the active account may do to posts and authors.
    single { unnamed.ResourceResolver(get(), get()) }
    // Where they run (the process's scope, so a request outlives the menu) and tell their outcome.
    single { unnamed.FragmentMessenger(get(), get(), ProcessLifecycleOwner.get().lifecycleScope) }
}

/** Requests go to this placeholder host; PlaceholderHostInterceptor sends each to its instance. */
const val API_BASE_URL = "https://dummy.placeholder/"

/** The Koin property that replaces [API_BASE_URL] (a plain-HTTP instance on this machine uses "http://dummy.placeholder/"). */
const val API_BASE_URL_PROPERTY = "api_base_url"
