package com.fenbevex.tusky.service

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.context.GlobalContext

/**
 * Makes the workers that take services (from Koin) besides their context and parameters; for any
 * other worker it answers null, and WorkManager makes that one itself.
 */
class AppWorkerFactory : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val koin = GlobalContext.get()
        return when (workerClassName) {
            OutboxResumeWorker::class.java.name -> OutboxResumeWorker(appContext, workerParameters, koin.get())
            com.fenbevex.tusky.components.updates.AppUpdateWorker::class.java.name ->
                com.fenbevex.tusky.components.updates.AppUpdateWorker(appContext, workerParameters, koin.get())
            com.fenbevex.tusky.components.store.actions.PendingActionsWorker::class.java.name ->
                com.fenbevex.tusky.components.store.actions.PendingActionsWorker(appContext, workerParameters, koin.get())
            else -> null
        }
    }
}
