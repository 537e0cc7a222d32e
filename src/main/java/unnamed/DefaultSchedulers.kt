/*
 * Builds the scheduler list WorkManager dispatches work through, and the WorkManagerImpl that
 * takes it. Creator.create makes a JobScheduler-backed scheduler and a greedy in-process one.
 * WorkManagerInstance passes that list on unchanged, only cast to the Scheduler type.
 */
package unnamed

import android.content.Context
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.setServiceEnabled
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * WorkManager's schedulers: the JobScheduler one (its service enabled) and the greedy in-process one.
 */
object DefaultSchedulers {
    @JvmField
    val creator: Creator = Creator()

    class Creator {
        fun create(
            context: Context,
            configuration: WorkConfiguration,
            taskExecutor: TaskExecutor,
            database: WorkDatabase,
            trackers: Trackers,
            processor: Processor
        ): List<Scheduler> {
            val background = SystemJobScheduler(context, database, configuration)
            // Turns the SystemJobService component on, since JobScheduler runs the first
            // scheduler's jobs through that service.
            setServiceEnabled(context, SystemJobService::class.java, true)
            // The JobScheduler one comes first. The greedy scheduler runs work in this process
            // once the trackers report its constraints met, and its launcher starts work through
            // the same processor.
            return listOf(
                background,
                GreedyScheduler(context, configuration, trackers, processor, WorkLauncherImpl(processor, taskExecutor), taskExecutor)
            )
        }
    }
}

/** WorkManagerImpl from the schedulers list that DefaultSchedulers made. */
@Suppress("UNCHECKED_CAST")
fun WorkManagerInstance(
    context: Context,
    configuration: WorkConfiguration,
    taskExecutor: TaskExecutor,
    database: WorkDatabase,
    schedulers: List<*>,
    processor: Processor,
    trackers: Trackers
): WorkManagerImpl = WorkManagerImpl(context, configuration, taskExecutor, database, schedulers as List<Scheduler>, processor, trackers)
