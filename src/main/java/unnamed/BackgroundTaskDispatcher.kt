/*
 * Routes one suspend call to a different kind of work chosen by the variant byte, casting the
 * stored object to the type that variant needs. Most branches start or collect some work and then
 * fall through to return Unit. An object of the wrong type for its variant throws
 * ClassCastException at the cast.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import com.fenbevex.tusky.service.StreamingService
import kotlinx.coroutines.flow.collect

class BackgroundTaskDispatcher(private val variant: Byte, private val `object`: Any) {

    /*
     * Runs the work selected by [variant] on [object]. Variants 1, 3 and 7 return
     * the result of their work; variant 12 uses [enabled] to toggle the reschedule receiver.
     */
    suspend fun dispatch(enabled: Boolean = false): Any? {
        // Variants 0 to 12 are matched explicitly; any other value, including negative bytes,
        // reaches the else branch.
        when (variant.toInt()) {
            0 -> (`object` as ActionBus).run()
            1 -> return (`object` as CoroutineWorker).c()
            2 -> (`object` as StatusSource).collect()
            3 -> {
                val dao = `object` as StatusDao
                return dao.release(dao.currentSelection(), false)
            }
            4 -> (`object` as SyncScheduler).run()
            5 -> (`object` as SyncRescheduler).rescheduleSync()
            6 -> {
                val controller = `object` as ReactionController
                // The state model's current value is cast to ReactionModel, so it must already
                // hold one when this variant runs.
                val model = controller.stateModel.value as ReactionModel
                // collect suspends until the block flow completes and forwards each item to a host
                // collector built for the controller.
                SuspendBlockFlow({ model.load() }, 3).collect(HostEventCollector(controller, 7))
            }
            7 -> return (`object` as AnnouncementsFetcher).loader.load(true)
            8 -> {
                val service = `object` as StreamingService
                val events = (service.eventHub.value as EventHubImpl).events
                // This call stays suspended until the source flow over the service's events
                // completes.
                SourceFlow(events, 3).collect(HostEventCollector(service, 10))
            }
            9 -> {
                val fragment = `object` as StatusListFragment
                fragment.listViewModel().statusFlow.collect(StatusListCollector(fragment))
            }
            // The object is invoked as a suspend lambda, its result is discarded, and Unit is
            // returned.
            10 -> (`object` as suspend () -> Any?).invoke()
            11 -> (`object` as AdminAccessBlocksHandler).run()
            12 -> {
                val context = `object` as Context
                // Only this branch reads enabled, so the default false is passed unless the caller
                // supplies true.
                ComponentSwitch.setEnabled(
                    context.packageManager,
                    ComponentName(context, RescheduleReceiver::class.java),
                    enabled,
                    SwitchListener.DEFAULT,
                )
            }

            else -> (`object` as ServiceLogTag).run()
        }
        return Unit
    }
}
