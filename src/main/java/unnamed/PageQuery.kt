package unnamed

import com.fenbevex.tusky.entity.Notification

/**
 * A batch conversion of the Misskey clients, chosen by kind: 9 turns NotificationClient's [page] of
 * Misskey notifications into Mastodon notifications for the account's user [key] (those of a kind
 * Mastodon has no name for are left out).
 */
class PageQuery(
    private val page: List<MisskeyNotification>,
    private val owner: Any?,
    private val key: String?,
    private val kind: Byte,
) : () -> List<Notification> {
    override fun invoke(): List<Notification> = when (kind.toInt()) {
        9 -> {
            val context = (owner as NotificationClient).context
            val resolver = StatusResolver(context.accountCache, context.account, 20.toByte())
            page.mapNotNull { context.db.toNotification(it, resolver, key) }
        }
        else -> throw IllegalArgumentException("PageQuery kind $kind is not written yet")
    }
}
