package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import retrofit2.HttpException
import kotlinx.coroutines.launch
import java.util.Locale
import timber.log.Timber

/**
 * The direct conversation DirectConversationActivity shows ([ConversationParams], through
 * DirectConversationLambda): the direct statuses of the thread of the status it was opened at
 * (the status, what it answers and the answers below it; without one, the newest status of the
 * account's conversation with exactly these accounts), newest first, read from the server into
 * the account's stored page of the conversation and shown from there (its paging state
 * [stateHolder], a QueryStateHolder), and the sending of a message into it: a direct status naming
 * the conversation's accounts, answering the newest one.
 */
class ConversationViewModel(params: ConversationParams, private val api: ApiService, val repository: CacheRepository) : ViewModel() {
    @JvmField val conversation: ConversationRef = params.conversation
    @JvmField val statusId: String? = params.statusId
    @JvmField val account: Account = params.account

    /** The status a message answers when the conversation has no rows yet. */
    @JvmField var inReplyToId: String? = params.statusId

    @JvmField val conversationState = MutableStateFlow<ConversationAdapterData?>(null)

    /** Whether a message is on its way (the send button ignores taps meanwhile). */
    @JvmField val sending = MutableStateFlow(false)

    /** The content warnings and media opened by the reader in this conversation. */
    @JvmField val state = MutableStateFlow(Opened(LinkedHashSet<Any?>(), LinkedHashSet<Any?>()))

    /** Whether the screen should close: set once the status the conversation opened at is gone from the server (404). */
    @JvmField val closeEvents = ReadOnlyState(MutableStateFlow<Any?>(false))

    private val messageChannel = Channel<Any?>(Channel.BUFFERED)

    /** What the screen tells in a toast: the text of a send or favourite that failed. */
    @JvmField val messages: Flow<Any?> = messageChannel.receiveAsFlow()

    /** The conversation's paging state (null until made: made and started at once below). */
    @JvmField val stateHolder = MutableStateFlow<QueryStateHolder?>(null)

    init {
        // ClockUpdateContinuation kind 0, written out (its sync, syncer and entry have no file): the
        // conversation's stored page (by the status it opens at, else by its accounts) as a
        // QueryStateHolder whose pages come from the cache (DispatchingLambda kind 28's page read,
        // the cache's statusPagesFlow) and whose fetch is the thread (ConversationPages).
        val key = statusId ?: conversation.id
        val timeline = TimelineType("conversation:$key", ContentKind.STATUS, true)
        val cache = repository.timelineDao
        val holder = QueryStateHolder(
            viewModelScope, cache, account.id, timeline,
            fz2 { window -> cache.statusPagesFlow(account.id, timeline, (window as ListWindow).limit, window.from) },
            // flags 384: a window of 40 rows, no combiner (as ClockUpdateContinuation makes it)
            ConversationPages(this), null, Provider2 { repository.dispatcherHelper.now() }, 384)
        holder.start()
        stateHolder.value = holder
        // ClockUpdateContinuation kind 1, written out: each page's statuses are the rows, the page their stored content.
        viewModelScope.launch {
            holder.pageStateFlow.collect { page ->
                page as FilterState
                conversationState.value = ConversationAdapterData(ArrayList(page.items.filterIsInstance<KeywordFilter>().map { it.status }), page)
            }
        }
    }

    /** Reads the thread again into the stored page. */
    fun load() {
        stateHolder.value?.launchLoad()
    }

    /** The thread's direct statuses, newest first (a page with no older page after it). */
    suspend fun fetchThread(): List<Status> {
        val id = statusId ?: conversationStatusId() ?: return emptyList()
        val context = try {
            api.statusContext(id)
        } catch (e: HttpException) {
            if (e.code() == 404) (closeEvents.source as MutableState).value = true
            throw e
        }
        val thread = context.ancestors.map { it as Status } + api.getStatus(id) + context.descendants.map { it as Status }
        return thread.filter { it.visibility == Status.Visibility.DIRECT }.sortedByDescending { it.createdAt }
    }

    /** The newest status of the account's conversation whose accounts are the conversation's (by address, ignoring case). */
    private suspend fun conversationStatusId(): String? {
        val names = conversation.accountNames.map { (it as String).removePrefix("@").lowercase(Locale.ROOT) }.toSet()
        return api.conversations().firstOrNull { found ->
            found.accounts.map { ((it as Map<*, *>)["acct"] as String).lowercase(Locale.ROOT) }.toSet() == names
        }?.lastStatus?.id
    }

    /** Sends [text] as a direct status to the conversation's accounts, answering [replyTo]; [onSent] runs once it is posted. */
    fun send(text: String, replyTo: String?, onSent: Runnable) {
        val names = conversation.accountNames.map { "@" + (it as String).removePrefix("@") }
            .filter { !text.contains(it) }
        viewModelScope.launch {
            try {
                val status = api.createStatus((names + text).joinToString(" "), "direct", replyTo)
                inReplyToId = status.id
                onSent.run()
                load()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Failed to send the message")
                messageChannel.trySend(e.message ?: "")
            } finally {
                sending.value = false
            }
        }
    }

    /** Favourites [status] or takes the favourite back ([favourite] false), then reads the thread again. */
    fun favourite(status: Status, favourite: Boolean) {
        viewModelScope.launch {
            try {
                if (favourite) api.favouriteStatus(status.id) else api.unfavouriteStatus(status.id)
                load()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Failed to favourite the message")
                messageChannel.trySend(e.message ?: "")
            }
        }
    }
}

/** The direct conversation's fetch (ClockUpdateContinuation's sync extras): the whole thread as one page, no page older than it. */
class ConversationPages(val viewModel: ConversationViewModel) : UploadOptions {
    override val emptyValue: Any? = null

    override suspend fun fetchPage(cursor: String?): NotificationBatch =
        if (cursor != null) NotificationBatch(null, emptyList())
        else NotificationBatch(null, viewModel.fetchThread().map { StatusItem(it, it.id) })
}
