/*
 * Checks for and downloads an app update in the background as a WorkManager job, passing the
 * "force" input through to the update manager. Failures other than cancellation are retried up to
 * a limit. getForegroundInfo supplies a silent, minimum-priority notification for when the job
 * runs in the foreground. The companion holds the unique work name for a user-started check, a
 * function-valued WorkManager lookup and the network and storage constraints.
 */
package com.fenbevex.tusky.components.updates

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber
import java.util.concurrent.CancellationException
import social.ree.chudsky.R
import unnamed.AppUpdateManager
import unnamed.LocaleUtils
import unnamed.UpdateChannels

class AppUpdateWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateChecker: AppUpdateManager
) : CoroutineWorker(appContext, params)  {
    override suspend fun doWork(): Result {
        val canReschedule = inputData.getBoolean("force", false)

        try {
            updateChecker.downloadUpdateInBackground(canReschedule)
            return Result.success()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that WorkManager sees the stop, rather than having it
            // logged and counted as a failed check.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Checking for app updates failed")
            // runAttemptCount starts at 0, so failing runs 0 to 2 retry, and the fourth failing
            // run, with count 3, ends the work as failed.
            return if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification channels exist only from API 26, so older versions skip creating one and
        // the builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationHelper = NotificationManagerCompat.from(applicationContext)
            // NotificationChannels.ensureAvailable(): NotificationManagerCompat loads its API 26 helpers itself.
            notificationHelper.createNotificationChannel(
                UpdateChannels.create(
                    LocaleUtils.getLocalizedContext(applicationContext).getString(R.string.app_updates_title)
                )
            )
        }

        val notification = NotificationCompat.Builder(
            applicationContext,
            "app_updates"
        )
            .setSmallIcon(R.drawable.ic_file_download_black_24dp)
            .setContentTitle(LocaleUtils.getLocalizedContext(applicationContext).getString(R.string.app_updates_checking))
            .setOngoing(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()

        return ForegroundInfo(
            9042,
            notification
        )
    }

    companion object {
        /** The unique work of a check the user starts (the settings page's check row). */
        const val WORK_NAME = "appUpdatesNow"

        val workManagerGetter: (Context) -> WorkManager = WorkManager::getInstance

        fun getWorkManager(context: Context): WorkManager = workManagerGetter(context)

        val constraints = Constraints(
            requiredNetworkType = NetworkType.UNMETERED,
            requiresStorageNotLow = true
        )
    }
}
