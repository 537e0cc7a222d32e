/*
 * Drains one account's pending status actions as a WorkManager job, turning the processor's
 * outcome into a work result so that a stalled run is retried rather than dropped.
 */
package com.fenbevex.tusky.components.store.actions

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.Logging
import unnamed.RequestOutcome
import unnamed.StatusActionProcessor

class PendingActionsWorker(
    context: Context,
    parameters: WorkerParameters,
    private val pendingActions: StatusActionProcessor,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val accountId = inputData.getLong("owner", -1)
        // Without an "owner" id the default -1 comes back, and the job fails for good instead of
        // retrying.
        if (accountId == -1L) {
            return Result.failure()
        }

        return when (pendingActions.runLocked(accountId)) {
            RequestOutcome.DONE -> Result.success()
            RequestOutcome.STALLED -> {
                Logging.d("Failed to execute pending actions for $accountId (attempt $runAttemptCount). Retrying.")
                Result.retry()
            }
        }
    }
}
