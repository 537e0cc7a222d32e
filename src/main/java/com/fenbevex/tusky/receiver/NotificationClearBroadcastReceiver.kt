package com.fenbevex.tusky.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import unnamed.AccountManager
import unnamed.ActivityFactory

/**
 * The delete intent of an account's system notifications (SettingsUtils.buildNotification, extra
 * "account_id"): once the user dismisses them, the account's list of shown notifications, which
 * the summary counts, starts over empty.
 */
class NotificationClearBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    // ActivityFactory's kind 16: the root scope's AccountManager.
    private val accountManager: AccountManager by lazy { ActivityFactory(this, 16).invoke() as AccountManager }

    override fun onReceive(context: Context, intent: Intent) {
        val accountId = intent.getLongExtra("account_id", -1L)
        val account = accountManager.getAccountById(accountId) ?: return
        account.activeNotifications = "[]"
        accountManager.saveAccount(account)
    }
}
