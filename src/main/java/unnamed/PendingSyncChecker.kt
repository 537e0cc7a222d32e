package unnamed

/** Syncs every enabled account that needs it; returns whether all of those syncs succeeded. */
class PendingSyncChecker(
    private val pager: NotificationPager,
) {
    suspend operator fun invoke(): Boolean {
        var allSucceeded = true
        for (account in pager.accounts.getAccounts()) {
            // Disabled or expired accounts are skipped.
            if (!account.notificationsEnabled || account.isExpired()) continue
            if (!pager.database.needsSync(account)) continue
            // A failed sync is recorded, but the loop still syncs the remaining accounts.
            if (!pager.database.runSync(account) { pager.fetchNotifications(account, true) }) {
                allSucceeded = false
            }
        }
        return allSucceeded
    }
}
