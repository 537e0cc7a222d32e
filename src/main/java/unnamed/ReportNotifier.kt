/*
 * Runs background moderation checks for the tracked accounts, posting notifications about open
 * reports and pending sign-ups. checkAllAccounts walks every account through checkAccount, which
 * filters out inactive or unprivileged accounts, enforces a per-account cooldown, fetches server
 * state and then hands eligible sections to the report and sign-up senders. All per-account state
 * (checkedAt, askedToAuthorize, notified items) lives as JSON in AccountPreferences. Items that
 * markNotified returns become a notification; if it returns none, nothing is posted.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel
import java.util.concurrent.CancellationException
import org.json.JSONObject

class ReportNotifier(
    val accounts: Provider2<List<Account>>,
    val store: PermissionStore,
    val remote: StatsRepository,
    val reporter: Authorizer,
    val cleaner: PermissionCache,
    val preferences: AccountPreferences,
    val notifier: ModerationNotifier,
    val reportSender: SendChannel<Long>,
    val ignoredIds: (Long) -> Boolean,
    val completionLog: (Long) -> Unit,
) {
    val clock: SystemClock = SystemClock

    /**
     * Shows the authorize prompt at most once per marker value: the marker is stored under
     * askedToAuthorize, so a repeat call with an unchanged marker does nothing, and untracked
     * accounts are ignored.
     */
    fun requestAuthorization(account: Account) {
        if (isTracked(account)) {
            if (preferences.stateOf(account).optString("askedToAuthorize") != account.authorizationMarker()) {
                preferences.update(account) { it.put("askedToAuthorize", account.authorizationMarker()) }
                notifier.showAuthorizeNotification(account)
            }
        }
    }

    suspend fun checkAllAccounts() {
        for (account in accounts.get()) {
            val outcome = try {
                Result.success(checkAccount(account))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            outcome.onFailure { error ->
                DefaultHandler.logUnexpectedFailure(account.id, error)
            }
        }
    }

    /**
     * Returns false when the account is skipped before checkedAt is stored, and true once the
     * check has been recorded, whether or not anything was posted.
     */
    suspend fun checkAccount(account: Account): Boolean {
        if (!account.isActive) return false
        val access = store.loadPermissions(account)
        if (access.kind == null && !access.hasScopes()) return false
        val now = clock.currentTimeMillis()
        // Skip accounts that were checked within the cooldown period.
        if (now - preferences.stateOf(account).optLong("checkedAt", 0L) in 0L until BG_CHECK_COOLDOWN_MILLIS) {
            return false
        }
        val loaded = remote.fetchAccount(account.id) as? ReadyState ?: return false
        val perms = loaded.role
        if (perms.kind == null && !perms.hasScopes()) return false
        // The JSON is re-read under the shared lock before checkedAt is written back, and this
        // happens before any notification work, so a later failure still waits out the cooldown.
        synchronized(AccountPreferences.lock) {
            val state: JSONObject = preferences.stateOf(account)
            state.put("checkedAt", now)
            val editor: SharedPreferences.Editor = preferences.sharedPreferences.edit()
            editor.putString(account.accountKey(), state.toString())
            editor.apply()
        }
        val capabilities = loaded.capabilities
        // Report ids go to reportSender only for moderators whose server announces every report
        // but does not push them, and only if the account id is not ignored and report
        // notifications pass the filter.
        if (
            account.isModerator &&
            (perms.kind != null || perms.hasScopes()) &&
            capabilities.supports(Capability.ADMIN_NOTIFIES_EVERY_REPORT) &&
            !capabilities.supports(Capability.ADMIN_PUSHES_REPORTS) &&
            !ignoredIds(account.id)
        ) {
            if (notifier.postNotificationsFilter(account, AccountInfo2.REPORTS)) {
                reportSender.send(account.id)
            }
        }
        var acted = false
        // Each policy stays non-null only if the server does not already notify about that
        // section, the role grants the section and its notifications pass the filter.
        val reportsPolicy = loaded.backend.getReports()
            ?.takeUnless { capabilities.supports(Capability.ADMIN_NOTIFIES_EVERY_REPORT) }
            ?.takeIf { AdminSection2.REPORTS.appliesTo(perms, loaded.backend) }
            ?.takeIf { notifier.postNotificationsFilter(account, AccountInfo2.REPORTS) }
        val signUpsPolicy = loaded.backend.getAccounts()
            ?.takeUnless { capabilities.supports(Capability.ADMIN_NOTIFIES_PENDING_SIGN_UPS) }
            ?.takeIf { AdminSection2.SIGN_UPS.appliesTo(perms, loaded.backend) }
            ?.takeIf { notifier.postNotificationsFilter(account, AccountInfo2.SIGN_UPS) }
        if (reportsPolicy == null && signUpsPolicy == null) return true
        if (reporter.allows(account, capabilities)) {
            requestAuthorization(account)
            return true
        }
        if (reportsPolicy != null) {
            acted = sendReportNotifications(account, reportsPolicy) || acted
        }
        if (signUpsPolicy != null) {
            val delivered = sendSignUpNotifications(account, signUpsPolicy, loaded.moderationSettings().showActions())
            acted = delivered || acted
        }
        if (acted) {
            // Cache eviction and the completion log run only when at least one sender posted a
            // notification.
            cleaner.evict(account.id)
            completionLog(account.id)
        }
        return true
    }

    fun isTracked(account: Account): Boolean =
        accounts.get().any { it.id == account.id }

    suspend fun sendReportNotifications(
        account: Account,
        policy: ReportsPermission,
    ): Boolean {
        val scope = AccountPreferences.scopeFor(preferences.stateOf(account), AccountInfo2.REPORTS).asString()
        val request = AccountRequest(AdminReportState.OPEN, scope = scope)
        val result = outcomeOf { policy.filterReports(request, null) }
        result.errorOrNull()?.let { error ->
            reporter.record(account, error)
            // Gone is answered with an authorization prompt instead of a published failure; both
            // paths record the error first.
            if (error == ReportError.Gone) {
                requestAuthorization(account)
            } else {
                DefaultHandler.publishFailure(error)
            }
            return false
        }

        // Tracking is rechecked after the suspending fetch, so an account removed meanwhile gets
        // no notification or stored state.
        if (!isTracked(account)) return false
        val reports = ((result as Outcome.Success).value as AdminPage).items.filterIsInstance<AdminReport>()
        val items = reports.map { ModerationItem(it.reportId, it.createdAt) }
        // The first report on the page is passed to markNotified as the newest id.
        val newestId = reports.firstOrNull()?.reportId
        val delivered = preferences.update(account) { state ->
            preferences.markNotified(state, AccountInfo2.REPORTS, items, newestId)
        }.mapTo(HashSet()) { it.id }
        if (delivered.isEmpty()) return false

        val allowedIds = delivered
        val pendingReports = reports.filter { it.reportId in allowedIds }
        notifier.postNotifications(
            account,
            ReportsAction(
                ArrayList(pendingReports),
                AdminRoute(AdminSection2.REPORTS, pendingReports.lastOrNull()?.reportId, 4),
            ),
        )
        return true
    }

    suspend fun sendSignUpNotifications(
        account: Account,
        policy: AccountFilterPolicy,
        showModerationActions: Boolean,
    ): Boolean {
        val filters = policy.filters
        // NEWEST is used when the server offers it, otherwise the first offered sort, otherwise
        // NEWEST; with only OLDEST offered, newestOnly is false, so no stored scope is sent and no
        // newest id is recorded.
        val sort = SortOrder.NEWEST.takeIf { it in filters.sorts } ?: filters.sorts.firstOrNull() ?: SortOrder.NEWEST
        val newestOnly = sort == SortOrder.NEWEST
        val request = TimelineRequest(
            AccountOrigin.LOCAL.takeIf { it in filters.origins } ?: AccountOrigin.ANY,
            AccountScope.PENDING, null, SearchField.ANY,
            sort,
            AccountPreferences.scopeFor(preferences.stateOf(account), AccountInfo2.SIGN_UPS).asString().takeIf { newestOnly },
        )
        val result = outcomeOf { policy.postComment(request, null) }
        result.errorOrNull()?.let { error ->
            reporter.record(account, error)
            if (error == ReportError.Gone) {
                requestAuthorization(account)
            } else {
                DefaultHandler.publishFailure(error)
            }
            return false
        }

        if (!isTracked(account)) return false
        val accounts = ((result as Outcome.Success).value as AdminPage).items.filterIsInstance<Account2>()
        // Only accounts that are pending and not approved can be notified.
        val pendingAccounts = accounts.filter { it.isPending() && it.approved() != true }
        val items = pendingAccounts.map { ModerationItem(it.accountId(), it.createdAt()) }
        // The newest id comes from the whole page, pending or not.
        val newestId = accounts.firstOrNull()?.takeIf { newestOnly }?.accountId()
        val delivered = preferences.update(account) { state ->
            preferences.markNotified(state, AccountInfo2.SIGN_UPS, items, newestId)
        }.mapTo(HashSet()) { it.id }
        if (delivered.isEmpty()) return false

        val allowedIds = delivered
        val blocked = pendingAccounts.filter { it.accountId() in allowedIds }
        notifier.postNotifications(
            account,
            SignUpBatch(
                ArrayList(blocked),
                AdminRoute(AdminSection2.SIGN_UPS, blocked.lastOrNull()?.accountId(), 4),
                showModerationActions,
            ),
        )
        return true
    }

    /** The wall clock the check's cooldown reads. */
    object SystemClock {
        fun currentTimeMillis(): Long = System.currentTimeMillis()
    }

    internal companion object {
        /**
         * 5 × 60 × 1000 gives a 300000 ms cooldown.
         */
        const val BG_CHECK_COOLDOWN_MILLIS = 5L * 60L * 1_000L
    }
}
