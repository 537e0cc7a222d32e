package com.fenbevex.tusky.components.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AccountManager
import unnamed.ApiService
import unnamed.DiffInput
import unnamed.LogoutHelper
import unnamed.NotificationFetchHelper
import unnamed.NotificationFilter2
import unnamed.ReportNotifier

/**
 * The check that a push starts (PushNotificationHandler enqueues it as unique work
 * "checkPushedNotifications<account id>" with "pushedAccountId" and "pushGeneration"): it fetches the
 * pushed account's notifications that are newer than both the last one it showed and the server's
 * read marker, shows those that pass the account's notification filters as system notifications
 * (only the first may sound), and moves the account's last id and the server's marker to the newest.
 * It then runs the admin notification check of every account (ReportNotifier).
 */
class NotificationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val accountManager: AccountManager by inject()
    private val api: ApiService by inject()
    private val reportNotifier: ReportNotifier by inject()

    override suspend fun doWork(): Result {
        fetchNotifications()
        // The admin accounts' new reports and sign-ups (checked at most every five minutes).
        reportNotifier.checkAllAccounts()
        return Result.success()
    }

    suspend fun fetchNotifications() {
        val account = accountManager.getAccountById(inputData.getLong("pushedAccountId", -1L)) ?: return
        if (!account.notificationsEnabled) return
        val authHeader = "Bearer ${account.accessToken}"

        // Start from whichever of the local and server markers is newer, so nothing already read
        // is shown again. A marker that cannot be had counts as none (cancellation still stops).
        var newestId = account.lastNotificationId
        val marker = try {
            api.getMarkers(authHeader, account.domain, listOf("notifications"))["notifications"]
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (marker != null && DiffInput.isLessThan(newestId, marker.lastReadId)) {
            newestId = marker.lastReadId
        }
        val sinceId = newestId
        val page = api.getNotifications(authHeader, account.domain, sinceId.takeIf { it != "0" }, null)
            .filter { DiffInput.isLessThan(sinceId, it.id) }
        if (page.isEmpty()) return

        val shown = NotificationFilter2(api).filterNotifications(account, page).map { it.id }.toHashSet()
        var alert = true
        for (notification in page.sortedWith { a, b -> if (a.id == b.id) 0 else if (DiffInput.isLessThan(a.id, b.id)) -1 else 1 }) {
            if (notification.id in shown) {
                LogoutHelper.makeNotification(applicationContext, notification, account, alert)
                alert = false
            }
            if (DiffInput.isLessThan(newestId, notification.id)) newestId = notification.id
        }
        account.lastNotificationId = newestId
        accountManager.saveAccount(account)
        NotificationFetchHelper.fetchNotifications(api, account, newestId)
    }
}
