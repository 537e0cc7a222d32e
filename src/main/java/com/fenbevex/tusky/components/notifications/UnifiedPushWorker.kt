package com.fenbevex.tusky.components.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import unnamed.AccountManager
import unnamed.ApiService
import unnamed.PushWorkScheduler

/**
 * Registers an account's UnifiedPush endpoint with its server as the web push subscription ("action"
 * "subscribe", with "endpoint", "publicKey" and "authSecret"), or ends the subscription ("unsubscribe").
 * The account is "accountId". A server that refuses the subscription is marked as having none
 * (unifiedPushUnavailable); a failure to reach it is tried again.
 */
class UnifiedPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val accountManager: AccountManager by inject()
    private val api: ApiService by inject()

    override suspend fun doWork(): Result {
        val account = accountManager.getAccountById(inputData.getLong("accountId", -1L)) ?: return Result.success()
        val auth = "Bearer ${account.accessToken}"
        try {
            when (inputData.getString("action")) {
                "subscribe" -> {
                    val alerts = mapOf(
                        "data[alerts][mention]" to account.notificationsMentioned,
                        "data[alerts][status]" to account.notificationsSubscriptions,
                        "data[alerts][reblog]" to account.notificationsReblogged,
                        "data[alerts][follow]" to account.notificationsFollowed,
                        "data[alerts][follow_request]" to account.notificationsFollowRequested,
                        "data[alerts][favourite]" to account.notificationsFavorited,
                        "data[alerts][poll]" to account.notificationsPolls,
                    )
                    val subscription = api.subscribePushNotifications(
                        auth, account.domain, inputData.getString("endpoint")!!,
                        inputData.getString("publicKey")!!, inputData.getString("authSecret")!!, alerts,
                    )
                    account.unifiedPushUrl = subscription.endpoint
                    account.pushServerKey = subscription.serverKey
                    accountManager.saveAccount(account)
                }
                "unsubscribe" -> api.unsubscribePushNotifications(auth, account.domain)
            }
        } catch (e: HttpException) {
            // A server error is a failure to reach it; only a refusal (4xx) marks the account.
            if (e.code() >= 500) return Result.retry()
            if (inputData.getString("action") == "subscribe") {
                account.unifiedPushUnavailable = true
                accountManager.saveAccount(account)
            }
        } catch (e: java.io.IOException) {
            return Result.retry()
        }
        return Result.success()
    }

    companion object {
        @JvmField
        val COMPANION = PushWorkScheduler
    }
}
