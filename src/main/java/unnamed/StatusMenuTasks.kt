package unnamed

import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * StatusMenuHandler's conversation actions (no file held this class; StatusActionCoroutine2.kt holds
 * the repository's forms, on TimelineRepository, which has no file): kind 0 mutes the post's
 * conversation, 1 unmutes it; the cache and the row then keep the post as the server gives it back. Kinds 2 and
 * 3 (follow and unfollow the conversation, offered on servers that track conversations) set a
 * notification policy that no API here has.
 */
class StatusActionCoroutine2(
    private val holder: TranslatorHolder,
    private val status: Status,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val api = holder.apiLazy.value
        val id = status.actionableId
        when (kind.toInt()) {
            0 -> holder.stored(api.muteConversation(id))
            1 -> holder.stored(api.unmuteConversation(id))
        }
        // The other timelines hear of it (TimelineEventReference): their rows of the conversation show it muted or not.
        if (kind.toInt() == 0 || kind.toInt() == 1) {
            holder.actionBusLazy.value.dispatch(MuteConversationEvent(id, kind.toInt() == 0, status.actionableStatus.conversationId))
        }
    }
}

/** StatusMenuHandler's pin (no file held it): kind 8 pins the post ([pin]) or unpins it; the cache and the row then keep the server's answer. */
class PinStatusCoroutine(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val holder: TranslatorHolder,
    private val status: Status,
    private val pin: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val api = holder.apiLazy.value
        val id = status.actionableId
        holder.stored(if (pin) api.pinStatus(id) else api.unpinStatus(id))
    }
}
