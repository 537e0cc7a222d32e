package unnamed

/**
 * The one-argument functions the lists hand their helpers, picked by [kind]. Kind 15 keys a
 * report of the reports list (ReportsViewModel's loader) by its id.
 */
class StatusCallback(private val kind: Byte) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = when (kind.toInt()) {
        15 -> (item as AdminReport).reportId
        else -> throw IllegalArgumentException("StatusCallback kind $kind")
    }
}
