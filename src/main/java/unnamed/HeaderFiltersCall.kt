/*
 * Builds one header filter list from two tasks that run at the same time. Each task's entries are
 * converted with a flag that tells the two sources apart.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.headerFilters(
    feature: HeaderFilterFeature,
): List<HeaderFilter> {
    // Both tasks are started before either is awaited, so they overlap rather than run one after
    // the other.
    val fp = async(block = GoToSocialHeaderFilterTask(feature))
    val ev = async(block = SecondaryHeaderFilterTask(feature))

    // mapNotNull drops any entry the converter returns null for.
    val collected = fp.await().mapNotNull {
        EntityConverters.toNotificationRequest(it, true)
    }

    val filtered = ev.await().mapNotNull {
        EntityConverters.toNotificationRequest(it, false)
    }
    // Entries from the first task always come before those from the second.
    return collected + filtered
}

/** The header filters' listing as the block HeaderFilterFeature runs in its own scope. */
internal fun HeaderFiltersCall(feature: HeaderFilterFeature): suspend CoroutineScope.() -> List<HeaderFilter> = {
    headerFilters(feature)
}
