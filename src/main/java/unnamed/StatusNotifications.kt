package unnamed

import com.fenbevex.tusky.entity.Status

/** The notices the app posts about a status. */
object StatusNotifications {
    /**
     * The tag of the notice about [status] (a mention, a favourite...) shown to the account
     * ([accountId], [username]): "post:" and its id, after the account's prefix; null for the
     * account's own status, which it is not told of.
     */
    @JvmStatic
    fun buildKey(status: Status, accountId: String, @Suppress("UNUSED_PARAMETER") username: String): String? =
        if (status.account.id == accountId) null else "post:${status.id}"
}
