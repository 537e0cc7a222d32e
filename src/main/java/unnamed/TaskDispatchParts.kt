package unnamed

import java.io.File
import java.util.Date
import java.util.concurrent.Future
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runInterruptible
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * An admin screen's view model as TaskDispatchCoroutine drives it: a request on the admin account
 * (its outcome as an [ApiResult2]), an event for the screen and an error shown on it.
 */
interface RequestingViewModel {
    suspend fun request(block: suspend (ReadyState) -> Any?): ApiResult2<Any?>

    fun postEvent(event: Any)

    fun showError(error: ReportError)
}

/** Tells the invites screen of what a request did (an invite sent: its [EmailedTarget]). */
fun InvitesViewModel.postEvent(event: Any) {
    eventChannel5.trySend(event)
}

/** Shows a request's error on the invites screen. */
fun InvitesViewModel.showError(error: ReportError) = sendEvent(error)

/** Whether a screen waits on a request; [reset] once the request went through. */
class BusyState {
    @JvmField val loading = MutableStateFlow(false)

    fun reset() {
        loading.value = false
    }
}

/** The view model of a screen that looks a remote account up by its name and server (TaskDispatchCoroutine kind 1). */
interface AdminRelationshipModel : RequestingViewModel {
    val loadingState: BusyState
}

/** What a remote account's lookup found: the account, or null. */
class RelationshipPayload(@JvmField val data: Account2?)

/** The screen's event once the account is known. */
data class RelationshipLoaded(@JvmField val account: Account2?)

/** The view model of a server's details whose moderation note is edited (TaskDispatchCoroutine kind 2). */
interface ItemsViewModel : RequestingViewModel {
    val state: MutableStateFlow<Any?>
}

/** The server's details as its screen shows them. */
data class ItemsState(@JvmField val item: InstanceDetails?)

/** The screen's event once the note is saved. */
object ItemSaved

/** The statuses' actions with the event bus they announce a change on (TaskDispatchCoroutine kind 4). */
interface PostActions {
    val eventHub: EventHub
}

/** The screen's event once an account action went through: the account and the action as shown. */
data class AccountActionDone(@JvmField val account: Account2, @JvmField val action: AdminAction)

/** Misskey's MiAuth check: the access token a session granted, or null while it is not allowed. */
interface MiAuthService {
    suspend fun fetchMiAuth(host: String, session: String): String?
}

/** Error bodies for responses made on the device. */
object ErrorBodies {
    @JvmStatic
    fun plain(message: String, contentType: MediaType?): ResponseBody =
        message.toResponseBody(contentType ?: "text/plain; charset=utf-8".toMediaType())
}

/** The card a link preview falls back to when its fetch fails on the network. */
class PreviewOptions(@JvmField val settings: Card?)

/** Sends a status again with its attachments (a post edited, its media changed). */
interface StatusUpdaterImpl {
    suspend fun update(status: com.fenbevex.tusky.entity.Status, attachments: List<*>): Any?
}

/** An edit of a status in progress and what sends it (TaskDispatchCoroutine kind 10). */
interface StatusEditSession {
    val updater: Any
}

/** The status actions and what sends an edited status (TaskDispatchCoroutine kind 11). */
interface StatusUpdaterOwner {
    fun updater(): Any
}

/** What the domain subscriptions screen runs at a time on the admin account (TaskLambda kind 1). */
fun interface ActionTarget {
    suspend fun run(state: ReadyState, model: MainViewModel, at: Date): Any?
}

/**
 * The request blocks of TaskDispatchCoroutine. Kind 1 runs [first] (an [ActionTarget]) on the admin
 * account for [second] (the view model) at [third] (a date); kind 27 runs [third] (the blocking
 * work) interruptibly on [first] (a context), and [second] (its cancel action) when cancelled.
 */
class TaskLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        1 -> (first as ActionTarget).run(p1 as ReadyState, second as MainViewModel, third as Date)
        else -> try {
            @Suppress("UNCHECKED_CAST")
            runInterruptible(first as CoroutineContext) { (third as () -> Any?)() }
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            (second as () -> Any?)()
            throw e
        }
    }
}

/** Runs a [TaskLambda] of kind 27: its blocking work, cancelled through its cancel action. */
object Interruptibles {
    suspend fun run(task: TaskLambda): Any? = task(null)
}

/**
 * Admin requests on two strings: kind 0 looks the account [first] of the server [second] up through
 * the accounts area (a [RelationshipPayload]); kind 1 sends an invite to the address [first],
 * addressed to [second], through the invites area.
 */
class StringPairLambda(
    @JvmField val first: String,
    @JvmField val second: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = when (kind) {
        0 -> {
            val name = if (second.isNullOrEmpty()) first else "$first@$second"
            RelationshipPayload(state.backend.accounts.fetchByName(name) as Account2?)
        }
        else -> {
            state.backend.invites!!.sendInvite(first, second)
            Unit
        }
    }
}

/** Admin requests on a server's details: kind 17 saves [note] as its moderation note and gives the details back. */
class ItemsLambda(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val details: InstanceDetails,
    @JvmField val note: String,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? =
        (state.backend.federation as MisskeyFederationAdmin).setModerationNote(details, note.ifBlank { null })
}

/** A rule saved on the server (kind 2): the rule as the server gives it back, else as sent. */
class RuleSaveLambda(
    @JvmField val rule: Repository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = state.backend.getRules()!!.updateRule(rule) ?: rule
}

/** Cancels the future (a download given up). */
class FutureLambda(@JvmField val future: Future<*>, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = future.cancel(true)
}

/** Waits for the future's downloaded file and copies it to [file], which it gives back. */
class DownloadLambda(
    @JvmField val future: Future<*>,
    @JvmField val url: String,
    @JvmField val file: File,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val downloaded = future.get() as File
        downloaded.copyTo(file, overwrite = true)
        return file
    }
}
