/*
 * Holds helpers that refresh an account's notifications through a pager on its IO dispatcher, and
 * that load an account's lists, logging any failure.
 */
package unnamed

import android.util.Log
import com.fenbevex.tusky.TabPreferenceActivity
import com.fenbevex.tusky.service.StreamingService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

private suspend fun Lazy<NotificationPager>.invalidateFor(tabId: Long) {
    val pager = value
    withContext(pager.ioDispatcher) { pager.invalidate(tabId) }
}

private suspend fun NotificationPager.invalidate(tabId: Long): Boolean {
    val s = accounts.getAccountById(tabId) ?: return true
    // Returns true without syncing when the account is missing, its notifications are off, or
    // streaming is active and the database needs no sync.
    s.notificationsEnabled.takeIf {
        it && (!StreamingService.isActive(tabId) || database.needsSync(s))
    }
        ?: return true
    return database.runSync(s, FetchBlock(false, this, s, null))
}

private suspend fun TabPreferenceActivity.loadLists(accountId: Long) {
    val result = try {
        Result.success(listRepository.getLists(accountId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    if (result.exceptionOrNull() != null) {
        Logger.instance
        Log.w("TabPreferenceActivity", "Failed to load lists", result.exceptionOrNull())
    }
}
