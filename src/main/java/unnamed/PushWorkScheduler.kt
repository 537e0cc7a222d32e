/*
 * Builds the unique WorkManager name for an account and queues one-time UnifiedPushWorker requests
 * under that name, each held until a connected network exists. enqueueUnsubscribe passes the
 * action, the account and the endpoint as the worker's input data.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenbevex.tusky.components.notifications.UnifiedPushWorker

/**
 * UnifiedPushWorker's companion: queues the subscribe and unsubscribe work of an account as one unique
 * work per account, run once a network is connected.
 */
object PushWorkScheduler {
    /**
     * Every request for one account shares this name, so account 7 gives pushSubscription7, and
     * the policy decides how a new request relates to pending ones.
     */
    @JvmStatic
    fun uniqueName(accountId: Long): String = "pushSubscription$accountId"

    @JvmStatic
    fun enqueue(context: Context, name: String, policy: ExistingWorkPolicy, data: Data) {
        val request = OneTimeWorkRequest.Builder(UnifiedPushWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(data)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(name, policy, request)
    }

    @JvmStatic
    fun enqueueUnsubscribe(context: Context, accountId: Long, endpoint: String) {
        // APPEND_OR_REPLACE puts the unsubscribe after any pending work of that name, or starts a
        // new chain if the existing one failed or was cancelled.
        enqueue(
            context, uniqueName(accountId), ExistingWorkPolicy.APPEND_OR_REPLACE,
            workDataOf("action" to "unsubscribe", "accountId" to accountId, "endpoint" to endpoint),
        )
    }
}
