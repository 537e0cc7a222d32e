package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import timber.log.Timber

/**
 * The direct conversation DirectConversationActivity shows ([ConversationParams], through
 * DirectConversationLambda): the direct statuses of the thread of the status it was opened at
 * (the status, what it answers and the answers below it; without one, the newest status of the
 * account's conversation with exactly these accounts), newest first, read from the server, and
 * the sending of a message into it: a direct status naming the conversation's accounts, answering
 * the newest one.
 */
class ConversationViewModel(params: ConversationParams, private val api: ApiService) : ViewModel() {
    @JvmField val conversation: ConversationRef = params.conversation
    @JvmField val statusId: String? = params.statusId

    /** The status a message answers when the conversation has no rows yet. */
    @JvmField var inReplyToId: String? = params.statusId

    @JvmField val conversationState = MutableStateFlow<ConversationAdapterData?>(null)

    /** Whether a message is on its way (the send button ignores taps meanwhile). */
    @JvmField val sending = MutableStateFlow(false)

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            try {
                val id = statusId ?: conversationStatusId() ?: return@launch
                val context = api.statusContext(id)
                val thread = context.ancestors.map { it as Status } + api.getStatus(id) + context.descendants.map { it as Status }
                val rows = thread.filter { it.visibility == Status.Visibility.DIRECT }.sortedByDescending { it.createdAt }
                conversationState.value = ConversationAdapterData(ArrayList(rows), null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Failed to load the conversation")
            }
        }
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
            }
        }
    }
}
