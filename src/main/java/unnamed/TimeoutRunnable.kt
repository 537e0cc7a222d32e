package unnamed

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

/**
 * The timeout StatusViewHolder.scheduleTimeout posts for a running work: once it fires, the work's
 * entry is dropped and its launcher stops the work, giving a timeout as the reason.
 */
class TimeoutRunnable(
    @JvmField val holder: StatusViewHolder,
    @JvmField val token: StartStopToken,
    @JvmField val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        synchronized(holder.tertiary!!) {
            (holder.quaternary as LinkedHashMap<StartStopToken, Runnable>).remove(token)
        }
        (holder.secondary as WorkLauncher).stopWork(token, WorkInfo.STOP_REASON_TIMEOUT)
    }
}
