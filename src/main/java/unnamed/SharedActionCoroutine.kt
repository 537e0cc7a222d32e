package unnamed

import kotlin.coroutines.Continuation

/**
 * Looks up the web admin page of [section] (and [item], when given) for the screen's account and
 * shows it in the screen's menu; no page hides the menu item. [kind] is the action the caller
 * picks: 2 is this one.
 */
class SharedActionCoroutine(
    private val activity: AdminActivity2,
    private val model: AdminAccountViewModel,
    private val section: AdminSection2,
    private val item: String?,
    continuation: Continuation<*>?,
    private val kind: Byte,
) {
    suspend fun invoke() {
        activity.setAdminUrl(model.fetchItemData(section, item) as String?)
    }
}
