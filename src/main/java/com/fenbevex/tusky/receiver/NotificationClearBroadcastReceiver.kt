package com.fenbevex.tusky.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AccountManager

/**
 * The delete intent of an account's system notifications (SettingsUtils.buildNotification, extra
 * "account_id"): once the user dismisses them, the account's list of shown notifications, which
 * the summary counts, starts over empty.
 */
class NotificationClearBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    private val accountManager: AccountManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val accountId = intent.getLongExtra("account_id", -1L)
        val account = accountManager.getAccountById(accountId) ?: return
        account.activeNotifications = "[]"
        accountManager.saveAccount(account)
    }
}
