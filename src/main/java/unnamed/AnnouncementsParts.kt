package unnamed

import com.fenbevex.tusky.entity.Announcement
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/*
 * What AnnouncementsFetcher calls that no file held: the type its stored snapshot decodes to, the
 * context element naming the account a fetch is for; what EmojiRepository (the announcements' view
 * model) hands its screen.
 */

/** The announcements' snapshot type (AnnouncementsFetcher's key). */
class AnnouncementListType : TypeToken<List<Announcement>>()

/**
 * The announcements screen's state (EmojiRepository.emojiState): the announcements to show (null
 * before any is stored or fetched), the fetch's state and the server's health.
 */
data class AnnouncementsState(
    @JvmField val announcements: List<Announcement>?,
    @JvmField val load: ListLoad<Announcement>,
    @JvmField val health: Any?,
)

/** The account a fetch runs for, carried in the fetch's coroutine context. */
class AccountIdContext(val accountId: Long) : AbstractCoroutineContextElement(AccountIdContext) {
    companion object Key : CoroutineContext.Key<AccountIdContext>
}
