package unnamed

import com.fenbevex.tusky.entity.Announcement
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/*
 * What AnnouncementsFetcher calls that no file held: the type its stored snapshot decodes to, the
 * context element naming the account a fetch is for.
 */

/** The announcements' snapshot type (AnnouncementsFetcher's key). */
class AnnouncementListType : TypeToken<List<Announcement>>()

/** The account a fetch runs for, carried in the fetch's coroutine context. */
class AccountIdContext(val accountId: Long) : AbstractCoroutineContextElement(AccountIdContext) {
    companion object Key : CoroutineContext.Key<AccountIdContext>
}
