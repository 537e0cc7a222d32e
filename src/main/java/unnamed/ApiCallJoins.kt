@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.lifecycle.SavedStateHandle
import com.fenbevex.tusky.entity.Status
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow

// The names ApiCallCoroutine2 and FetchStatusCoroutine use for the app's own types.

/** A one-argument block (kotlin's Function1), which ApiCallCoroutine2 is as a started request. */
typealias UnaryBlock = (Any?) -> Any?

/** The account a request is sent as: its access token and domain. */
typealias AccountCredentials = Account

/** Where a draft with federated emojis is posted (as an ActivityPub Create). */
internal typealias OutboxDispatcher = FederatedEmojiPostService

/** The API a federated-emoji post is read back through. */
typealias DispatchOptions = ApiService

/** A new status' body. */
typealias StatusBody = NewStatusBody

/** A status waiting in the outbox, as the federated-emoji send reads it. */
typealias PostDraft = StatusOutboxRequest

/** How an admin request ended, under ApiCallCoroutine2's names. */
typealias RequestSuccess = Outcome.Success
typealias RequestFailure = Outcome.Failure
typealias RequestError = ReportError

/** The outbox row's id, the idempotency key its sends carry. */
fun ChatOutboxRequest.clientKey(): String = id

/** The outbox row's id, the idempotency key its sends carry. */
fun StatusOutboxRequest.clientKey(): String = id

/** ApiService's sendChatMessage, called with the state machine as its continuation. */
fun ApiService.sendChatMessage(auth: String, domain: String, chatId: String, idempotencyKey: String, body: ChatMessageBody?, completion: Continuation<Any?>): Any? =
    (suspend { sendChatMessage(auth, domain, chatId, idempotencyKey, requireNotNull(body)) }).startCoroutineUninterceptedOrReturn(completion)

/** ApiService's sendStatus, called with the state machine as its continuation. */
fun ApiService.sendStatus(auth: String, domain: String, idempotencyKey: String, body: NewStatusBody?, completion: Continuation<Any?>): Any? =
    (suspend { sendStatus(auth, domain, idempotencyKey, requireNotNull(body)) }).startCoroutineUninterceptedOrReturn(completion)

/** The draft as the federated-emoji post is built from it. */
internal fun StatusOutboxRequest.toComposeRequest(): ComposeRequest = ComposeRequest(
    text, contentType, visibility, spoilerText.ifEmpty { null }, inReplyToId, quoteId, mediaIds, sensitive, false,
    scheduledAt, null, expiresIn, poll, federatedEmojis.filterIsInstance<CustomEmoji2>(), isPreview, editStatusId,
    language.ifEmpty { null },
)

/** Posts the draft as an ActivityPub Create (or Update of the status it edits): the status the server then shows. */
internal suspend fun FederatedEmojiPostService.editPost(account: Account, api: ApiService, draft: StatusOutboxRequest): Status =
    editPost(account, api, draft.toComposeRequest())

/** [editPost] from a frame (ApiCallCoroutine2's kind 3): the status, or the suspension marker until it resumes the frame. */
internal fun FederatedEmojiPostService.dispatch(account: Account?, api: ApiService?, draft: StatusOutboxRequest?, completion: Continuation<Any?>): Any? =
    (suspend { editPost(requireNotNull(account), requireNotNull(api), requireNotNull(draft)) }).startCoroutineUninterceptedOrReturn(completion)

/**
 * Sends a new federated-emoji post: a post an earlier attempt may have put on the server is looked
 * for first ([findCreated]); else it is posted ([post], a started request); when the answer to that
 * is lost, the post is looked for again ([findByUri]) before the failure is given up to.
 */
internal suspend fun SentPostFinder.submitStatus(
    account: Account,
    api: ApiService,
    inReplyToId: String?,
    visibility: String,
    mediaIds: List<String>,
    scheduledAt: String?,
    findCreated: suspend () -> Any?,
    post: UnaryBlock,
    findByUri: suspend () -> Any?,
): Any? {
    findCreated()?.let { return it }
    return try {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> post.invoke(continuation) }
    } catch (e: IOException) {
        findByUri() ?: throw e
    }
}

/** The draft's post, if an earlier attempt put it in the account's outbox since that attempt began; null otherwise. */
internal class FindCreatedPostCoroutine(
    private val client: FederatedEmojiPostService,
    private val account: Account,
    private val api: ApiService,
    private val draft: StatusOutboxRequest,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val since = draft.firstAttemptAt ?: return null
        return client.findOutboxPost(account, api, draft.toComposeRequest(), since - SentPostFinder.CLOCK_SLACK_MS)
    }
}

/** The draft's post, if this attempt put it in the account's outbox though its answer was lost; null otherwise. */
internal class FindPostByUriCoroutine(
    private val client: FederatedEmojiPostService,
    private val account: Account,
    private val api: ApiService,
    private val draft: StatusOutboxRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Any? {
    private val startedAt = System.currentTimeMillis()

    override suspend fun invoke(): Any? =
        client.findOutboxPost(account, api, draft.toComposeRequest(), startedAt - SentPostFinder.CLOCK_SLACK_MS)
}

/** Posts the outbox's statuses that carry federated emojis (FetchStatusCoroutine), for PostRepository. */
internal class FederatedEmojiStatusPublisher(
    private val service: FederatedEmojiPostService,
    private val api: ApiService,
    private val posts: Lazy<PostRepository>,
) : FederatedEmojiPublisher {
    override suspend fun publish(account: Account, client: InstanceRoutingApi, request: StatusOutboxRequest, body: NewStatusBody): ApiResponse<*> =
        FetchStatusCoroutine(request, service, account, api, posts.value, request.visibility).invoke()
}

/** An item an admin screen edits: it is saved with its two texts through the admin account ([save]). */
interface EditableItem {
    val id: String?

    suspend fun save(state: ReadyState, first: String?, second: String?): EditableItem
}

/** The admin request that saves [item] with its texts (ApiCallCoroutine2's kind 0). */
class ItemUpdateBlock(
    private val item: EditableItem?,
    private val first: String?,
    private val second: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = requireNotNull(item).save(state, first, second)
}

/** An item was saved; the screen hears it with the item as the server has it. */
data class ItemSavedEvent(val item: EditableItem?)

/**
 * An admin screen's editor of items: the item being edited ([editingItem]), what the screen hears
 * ([events]), its list's refresh ([refreshSignal], [reload]) and the errors it shows ([showError]).
 */
abstract class ItemEditorViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {
    val editingItem = MutableStateFlow<EditableItem?>(null)
    val events = EventStream<Any>()
    val refreshSignal = RefreshTrigger { reload() }

    /** Reads the list of items again. */
    abstract fun reload()

    fun showError(error: ReportError?) {
        if (error != null) sendEvent(error)
    }

    /** [runRequest] from a frame: the outcome, or the suspension marker until it resumes the frame. */
    @JvmName("runRequestFrom")
    fun runRequest(block: suspend (ReadyState) -> Any?, continuation: Continuation<Any?>): Any? =
        (suspend { runRequest(block) }).startCoroutineUninterceptedOrReturn(continuation)
}

/** An entry of an admin list, keyed by an account handle or domain ([key]), with two optional texts. */
data class Entry(val id: String?, val key: String?, val first: String?, val second: String?, val createdAt: String?) {
    /** With [mask]'s bits 0 and 4 set, the id and time are left to the server. */
    constructor(id: String?, key: String?, first: String?, second: String?, createdAt: String?, mask: Int) :
        this(if (mask and 1 != 0) null else id, key, first, second, if (mask and 16 != 0) null else createdAt)

    /** Creates the entry through the admin account: the entry as the server has it. */
    suspend fun create(state: ReadyState): Entry = state.backend.createEntry(state, this)
}

/** How an admin backend creates an [Entry]; the backends that keep such lists implement it. */
interface AdminEntryStore {
    suspend fun createEntry(state: ReadyState, entry: Entry): Entry
}

/** Creates the entry on a backend that keeps entry lists; any other says so. */
suspend fun AccountHolder.createEntry(state: ReadyState, entry: Entry): Entry =
    (this as? AdminEntryStore)?.createEntry(state, entry) ?: throw UnsupportedOperationException("This server keeps no such list")

/** The admin request that creates [entry] (ApiCallCoroutine2's kind 1). */
class EntryCreateBlock(
    private val entry: Entry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = entry.create(state)
}

/** An entry list's state: the entries, whether it loads and the error it shows. */
data class EntryListState(val entries: List<*> = emptyList<Any?>(), val loading: Boolean = false, val error: ReportError? = null) {
    companion object {
        /** [current] with [entries]; [loading] and [error] too unless [mask]'s bits 1 and 2 keep the current ones. */
        @JvmStatic
        fun copy(current: EntryListState, entries: List<*>, loading: Boolean, error: ReportError?, mask: Int): EntryListState =
            EntryListState(entries, if (mask and 2 != 0) current.loading else loading, if (mask and 4 != 0) current.error else error)
    }
}

/** An entry was added under [key]. */
data class EntryAddedEvent(val key: String?)

/** Entry keys compared as the server does: an account handle without its leading "@", a domain in ASCII, in lower case. */
object Handles {
    @JvmStatic
    fun normalize(key: String?): String? = key?.trim()?.removePrefix("@")?.let { LocaleUtil.toAscii(it) }?.lowercase()
}

/** An admin screen's list of entries: its state, what the screen hears and the errors it shows. */
abstract class EntryListViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {
    val state = MutableStateFlow(EntryListState())
    val events = EventStream<Any>()

    fun showError(error: ReportError?) {
        if (error != null) sendEvent(error)
    }

    /** [runRequest] from a frame: the outcome, or the suspension marker until it resumes the frame. */
    @JvmName("runRequestFrom")
    fun runRequest(block: suspend (ReadyState) -> Any?, continuation: Continuation<Any?>): Any? =
        (suspend { runRequest(block) }).startCoroutineUninterceptedOrReturn(continuation)
}
