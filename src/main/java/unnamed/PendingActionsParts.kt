package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenbevex.tusky.components.store.actions.PendingActionsWorker
import com.fenbevex.tusky.entity.Status
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import retrofit2.Retrofit
import social.ree.chudsky.R

// The queue of status actions (PendingAction rows, SyncStore) that StatusActionProcessor drains through
// RequestRunner, and PendingActionsWorker once a network is up (written from their calls).

/** How a drain of an account's queue ends: emptied, or stalled on an action to be tried again later. */
enum class RequestOutcome { DONE, STALLED }

/** One account's drain: its lock, the drains asked for and the last one done, and whether one runs. */
class DrainContinuation {
    val mutex = Mutex()
    val requestedVersion = AtomicLong()
    val isRunning = AtomicBoolean()
    @Volatile var processedVersion = 0L
}

/** What a drain completes the jobs waiting in its JobRegistry with (per account, per action). */
object StalledEvent
object DrainedEvent
class SuccessEvent(val value: Any?)
class FailureEvent(val error: Throwable, val retry: Boolean)

/** RequestRunner's answer for one action: sent; to be tried again; cancelled (can never apply); failed. */
class ActionSuccess(val value: Any?)
class ActionDeferred(val error: Throwable, val alreadyMarked: Boolean)
class ActionRejected(val error: Throwable)
class ActionFailure(val error: Throwable)

/** A failed action that the user may make again ([accountName]'s). */
class FailureRetry(val accountName: String?) : FailureKind

/** A failed action, told to the user: [message] names the action. */
class FailureRecord(val message: Int, val kind: FailureKind)

fun actionTypeOf(kind: String): Int = when (kind) {
    "favourite", "unfavourite" -> R.string.action_failed_favourite
    "reblog", "unreblog" -> R.string.action_failed_reblog
    "bookmark", "unbookmark" -> R.string.action_failed_bookmark
    else -> R.string.error_generic
}

/** Tells of failed queued actions on the main thread. */
class MainHandler(private val context: Context) {
    val handler = Handler(Looper.getMainLooper())

    fun deliver(record: FailureRecord) = Toast.makeText(context, record.message, Toast.LENGTH_LONG).show()

    /** Tells [text] (why an action failed), on the main thread; [style], [error] and [kind] tell no more here. */
    fun notifyFailure(style: Int, error: Throwable, text: String, kind: FailureKind) {
        handler.post { Toast.makeText(context, text, Toast.LENGTH_LONG).show() }
    }
}

/** A post's reload (its queued action was cancelled): the server's state of it stands. */
class StatusReloadEvent(val statusId: String) : AppEvent

/** A post was bookmarked (bookmark true) or the bookmark was taken back. */
class BookmarkEvent(val statusId: String, val bookmark: Boolean) : AppEvent

/** The time of an action's first failed attempt, kept while it is tried again. */
val PendingAction.retryAt: Long get() = lastAttemptAt ?: System.currentTimeMillis()

/** The context of a retried action's request: when it was first tried. */
class Cache(val firstAttemptAt: Long) : AbstractCoroutineContextElement(Cache) {
    companion object Key : CoroutineContext.Key<Cache>
}

/** The key a retried request's marks go under: its first attempt. */
val Cache.cacheKey: Long get() = firstAttemptAt

/**
 * An ApiService speaking for [account] (its instance and token), whichever account is active (the app's Retrofit, made on first use);
 * for an account on a Misskey server its MisskeyRepository, as the app's AccountApiRouter gives it.
 */
class ClientFactory(private val retrofit: Lazy<Retrofit>) {
    fun create(account: Account): Any = GlobalContext.get().get<RepositoryFactory>().createMisskeyRepository(account) ?: retrofit.value.newBuilder()
        .client(OkHttpClient.Builder().addInterceptor(PlaceholderHostInterceptor { account }).build())
        .build().create(ApiService::class.java)

    /** [create] under the name the mute and block screen calls. */
    fun get(account: Account): Any = create(account)
}

/** No answer (the network), or the server's trouble (5xx, too many requests): worth trying again. */
fun Exception.isRetryable() = this is IOException || (this is HttpException && (code() >= 500 || code() == 429))

/** Never reached the server (no answer at all). */
fun Exception.isTransient() = this is IOException

fun Exception.isNotFound() = this is HttpException && (code() == 404 || code() == 410)

/** A status action's effect on the post (favourite, boost, bookmark and their undoing). */
fun applyInteractionAction(status: Status, kind: String, value: String?): Status {
    val on = !kind.startsWith("un")
    return when (kind.removePrefix("un")) {
        "favourite" -> if (status.favourited == on) status else status.copy(favourited = on, favouritesCount = status.favouritesCount + if (on) 1 else -1)
        "reblog" -> if (status.reblogged == on) status else status.copy(reblogged = on, reblogsCount = status.reblogsCount + if (on) 1 else -1)
        "bookmark" -> status.copy(bookmarked = on)
        else -> status
    }
}

/** Whether the account keeps a cache (RequestRunner's name for the cache's account check). */
fun isAccountCached(accountId: Long, accounts: (Long) -> Boolean): Boolean = CacheAccess.isEnabled(accountId, accounts)

/** A sent follow or unfollow: the server answers with the whole relationship, which replaces the stored one. */
fun applyFollow(stored: Relationship?, answer: Relationship): Relationship = answer

/** The post's emoji reactions (the server's `pleroma.emoji_reactions`), or null where it gives none. */
val Status.reactions: List<EmojiReaction>? get() = pleroma?.emojiReactions

/** The owner's stored post, or null. */
suspend fun CacheRepository.getStatus(owner: Long, id: String): Lazy<Status>? =
    statusesById(owner, listOf(id))[id]?.let { lazyOf(it) }

/** Stores the post as the server has it now (a failed fetch leaves the stored one). */
suspend fun CacheRepository.refreshStatus(owner: Long, id: String) {
    val koin = GlobalContext.get()
    val account = koin.get<AccountManager>().getAccountById(owner) ?: return
    val status = try {
        (ClientFactory(koin.inject()).create(account) as ApiService).getStatus(id)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return
    }
    updateStatusCache(owner, id, dispatcherHelper.now()) { status }
}

/** Queues PendingActionsWorker for the account's actions, to run once a network is up. */
object PendingActions {
    suspend fun queue(context: Context, accountId: Long, kind: String, targetId: String) {
        GlobalContext.get().get<CacheRepository>().pendingActionDao
            .insert(PendingAction(0, accountId, kind, targetId, null, System.currentTimeMillis(), 0, null))
        val request = OneTimeWorkRequestBuilder<PendingActionsWorker>()
            .setInputData(workDataOf("owner" to accountId))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("pendingActions$accountId", ExistingWorkPolicy.KEEP, request)
    }
}
