package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.fenbevex.tusky.service.OutboxResumeWorker
import java.util.concurrent.TimeUnit

/**
 * Queues the outbox's resume (OutboxResumeWorker) as one unique work, to run [schedule]'s delay
 * from now once a network is up; the policy (UniqueWorkPolicy, WorkManager's ExistingWorkPolicy by name) says
 * what becomes of one already queued.
 */
class WorkScheduler(private val context: Context) {
    fun schedule(delayMs: Long, policy: UniqueWorkPolicy) {
        val request = OneTimeWorkRequestBuilder<OutboxResumeWorker>()
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("outbox_resume", ExistingWorkPolicy.valueOf(policy.name), request)
    }
}
