/*
 * Approves a sign-up from its notification and then updates that notification. onReceive reads the
 * admin account id, the sign-up's id and acct, and the notification tag from the intent. It finds
 * the notification still on screen and launches SignUpNotificationCoroutine on the io dispatcher,
 * passing it this receiver and goAsync's pending result. handleSignUpAction resolves the admin
 * account's accounts area and approves through approveSignUp. The companion rebuilds the found
 * notification with the message it is given.
 */
package com.fenbevex.tusky.components.admin.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AccountActionRequest
import unnamed.AccountFilterPolicy
import unnamed.AdminAction2
import unnamed.Account2
import unnamed.DispatcherProvider2
import unnamed.EventHub
import unnamed.Outcome
import unnamed.ReadyState
import unnamed.ReportError
import unnamed.ServiceProvider2
import unnamed.SignUpActionResult
import unnamed.SignUpNotificationCoroutine
import unnamed.StatsRepository
import unnamed.outcomeOf

/**
 * A sign-up notification's Approve action (AnimatorSetUtils.createApproveIntent): approves the
 * account through the admin account's accounts area, then shows the outcome on the notification.
 */
class AdminSignUpActionReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Resolved through ServiceProvider2 on first use only; the cast is unchecked, so nothing
     * checks the type until then.
     */
    @Suppress("UNCHECKED_CAST")
    private val repository: StatsRepository by lazy(ServiceProvider2(this, 1) as () -> StatsRepository)

    @Suppress("UNCHECKED_CAST")
    private val dispatchers: DispatcherProvider2 by lazy(ServiceProvider2(this, 3) as () -> DispatcherProvider2)

    val eventHub: EventHub by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // -1 marks a missing admin id; unlike a missing target id or acct, it does not end
        // onReceive here.
        val accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, -1L)
        val targetId = intent.getStringExtra(EXTRA_TARGET_ID) ?: return
        val acct = intent.getStringExtra(EXTRA_ACCT) ?: return
        val tag = intent.getStringExtra(EXTRA_TAG)
        // Only notifications with id 1 are searched, the same id updateNotification posts under. A
        // null tag matches only an untagged notification, and a dismissed notification gives null.
        val shown = context.getSystemService(NotificationManager::class.java)?.activeNotifications
            ?.firstOrNull { it.id == 1 && it.tag == tag }?.notification
        // goAsync keeps the broadcast alive after onReceive returns, until the coroutine finishes
        // the pending result it is handed.
        CoroutineScope(dispatchers.io).launch(
            block = SignUpNotificationCoroutine(shown, context, acct, this, context.applicationContext, tag, accountId, goAsync(), targetId),
        )
    }

    /** Approves the sign-up [targetId] as the admin account [accountId]; already approved is handled. */
    suspend fun handleSignUpAction(accountId: Long, targetId: String): Any? {
        // A non-ready or missing account gives Failure(Gone), and a backend without an accounts
        // area gives Failure(NoAdminApi), so no request is sent in either case.
        val state = repository.fetchAccount(accountId) as? ReadyState ?: return Outcome.Failure(ReportError.Gone)
        val accounts = state.backend.getAccounts() ?: return Outcome.Failure(ReportError.NoAdminApi)
        return outcomeOf { approveSignUp(accounts, targetId) }
    }

    companion object {
        @JvmField val initMarker = 0
        const val EXTRA_ACCOUNT_ID = "adminAccountId"
        const val EXTRA_TARGET_ID = "signUpAccountId"
        const val EXTRA_ACCT = "signUpAcct"
        const val EXTRA_TAG = "notificationTag"

        /** Shows [message] on the notification, keeping its actions so the action can be tried again. */
        @JvmStatic
        fun showError(context: Context, tag: String?, notification: Notification?, message: String) {
            updateNotification(context, tag, notification, message, true)
        }

        /** Shows [message] as the notification's text; without [keepActions] its actions go. */
        @JvmStatic
        fun updateNotification(context: Context, tag: String?, notification: Notification?, message: String, keepActions: Boolean) {
            // With no shown notification there is nothing to rebuild, so messages are dropped.
            if (notification == null) return
            val builder = Notification.Builder.recoverBuilder(context, notification)
                .setContentText(message)
                .setStyle(Notification.BigTextStyle().bigText(message))
                .setOnlyAlertOnce(true)
            // Calling setActions with no arguments clears the buttons, so a finished approval
            // cannot be tapped again.
            if (!keepActions) builder.setActions()
            NotificationManagerCompat.from(context).notify(tag, 1, builder.build())
        }
    }
}

/** Approves the sign-up [targetId] in the admin accounts area [accounts]; one no longer waiting is already handled. */
suspend fun approveSignUp(accounts: AccountFilterPolicy, targetId: String): SignUpActionResult {
    val target = accounts.fetchByName(targetId) as Account2
    // An account no longer pending is left alone, so a second tap sends no second approval.
    if (!target.isPending()) return SignUpActionResult.ALREADY_HANDLED
    accounts.fetchAccounts(target, AccountActionRequest(AdminAction2.APPROVE))
    return SignUpActionResult.APPROVED
}
