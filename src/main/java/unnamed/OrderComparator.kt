package unnamed

import android.service.notification.StatusBarNotification

/**
 * Orders users by their position in [order] (kind 3); users not in it go last. Kind 5 orders shown
 * moderation notifications newest first, by the order AdminNotifier stored in each.
 */
class OrderComparator(
    private val order: Map<String, Int>,
    private val kind: Byte,
) : Comparator<Any> {
    constructor(kind: Byte) : this(emptyMap(), kind)

    override fun compare(a: Any, b: Any): Int = when (kind.toInt()) {
        5 -> moderationOrder(b).compareTo(moderationOrder(a))
        else -> (order[(a as MkUser).id] ?: Int.MAX_VALUE).compareTo(order[(b as MkUser).id] ?: Int.MAX_VALUE)
    }

    private fun moderationOrder(item: Any): Long =
        (item as StatusBarNotification).notification.extras.getLong("chudsky.moderationOrder")
}
