package unnamed

import com.fenbevex.tusky.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the core modules (RegistryBuilder kinds 20, 27 and 28), chosen by kind: 13
 * is kotlinx.coroutines' Dispatchers; 2 the AnnouncementsFetcher (the cache and the API); 5 the
 * OutboxSender (its row writes on Dispatchers.IO); 7 the PostRepository (its federated emoji publisher FederatedEmojiStatusPublisher); 8 the outbox's WorkScheduler; 9 its SyncScheduler (the
 * outbox, FetchService looked up on first use, a scope of its own: SupervisorJob on
 * Dispatchers.Default, a choice), which resumes what the outbox holds once made
 * (BackgroundTaskDispatcher kind 5's rescheduleSync, in its scope); 12 the MainHandler that tells
 * of failed queued actions; 14 StatusActionProcessor (a scope of its own likewise), which drains
 * the accounts' queued actions once made.
 */
class CoreDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        2 -> AnnouncementsFetcher(scope.get(), scope.get())
        5 -> OutboxSender(scope.androidContext(), scope.get(), Dispatchers.IO)
        7 -> PostRepository(scope.androidContext(), scope.get(), scope.get(), InstanceRoutingApi(scope.get()), scope.get(),
            scope.get(), DraftHelper(scope.androidContext(), scope.get()), CoroutineScope(SupervisorJob() + Dispatchers.IO),
            SentPostFinder(InstanceRoutingApi(scope.get())), scope.get(),
            FederatedEmojiStatusPublisher(FederatedEmojiPostService(scope.get(), scope.get(), scope.get()), scope.get(), lazy { scope.get<PostRepository>() }),
            MediaUploadConfig())
        8 -> WorkScheduler(scope.androidContext())
        10 -> com.fenbevex.tusky.service.OutboxResumeWorker(params.get(), params.get(), scope.get())
        9 -> {
            val work = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            SyncScheduler(scope.get<AppDatabase>().outboxDao(), LazyViewModel(Provider2 { scope.get<FetchService>() }), scope.get(), work)
                .also { work.launch { it.rescheduleSync() } }
        }
        12 -> MainHandler(scope.androidContext())
        13 -> Dispatchers
        14 -> {
            val work = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            StatusActionProcessor(scope.get(), scope.get<AccountManager>()::getAccountById, AccountIdProvider(scope.get(), 0),
                RequestRunner(ClientFactory(scope.inject()), scope.get(), null), Dispatchers, scope.get(), scope.get(), work)
                .also { work.launch { it.drainIds() } }
        }
        else -> throw IllegalArgumentException("CoreDefinitionLambda kind $kind is not written yet")
    }
}
