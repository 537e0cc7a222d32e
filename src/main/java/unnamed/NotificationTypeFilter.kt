package unnamed

import com.fenbevex.tusky.entity.Notification

/**
 * NotificationClient's test of a converted notification (the first commit calls it FilterPredicate
 * and ListPredicate, names of other classes here): its type is not among [typesOut] and, when
 * [typesIn] is given, among [typesIn]. Types are given as Notification.Type or by their Mastodon
 * names. The kind (0, 1 or 3) tells the callers apart and changes nothing.
 */
class NotificationTypeFilter(
    private val typesOut: Collection<Any>?,
    private val typesIn: Collection<Any>?,
    private val kind: Byte,
) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val type = (item as? Notification)?.type ?: return false
        fun among(types: Collection<Any>) = types.any { it == type || it == type.presentation }
        return (typesOut == null || !among(typesOut)) && (typesIn == null || among(typesIn))
    }
}
