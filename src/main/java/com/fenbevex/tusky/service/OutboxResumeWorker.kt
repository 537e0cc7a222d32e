/*
 * WorkManager coroutine job that asks the scheduler to enqueue a sync, succeeding when it accepts
 * and retrying otherwise.
 */
package com.fenbevex.tusky.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.SyncScheduler

class OutboxResumeWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val outboxFlusher: SyncScheduler
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return if (outboxFlusher.enqueueSync()) {
            Result.success()
        } else {
            // False makes WorkManager run this work again later, using its backoff policy.
            Result.retry()
        }
    }
}
