/*
 * Schedules named periodic work as a traced operation that runs on the scheduler's serial
 * executor.
 */
package unnamed;

/**
 * Enqueues uniquely named periodic work (WorkManager's enqueueUniquePeriodicWork, moved out of
 * ActivityUtils).
 */
public abstract class UniquePeriodicWorkEnqueuer {
  /**
   * The getClass calls throw NullPointerException early on a null enqueuedWork or executor. The
   * trace is named from str, so "sync" gives "enqueueUniquePeriodic_sync".
   */
  public static final TaggedWrapper enqueueUniquePeriodicWork(WorkScheduler scheduler, String str, EnqueuedWork enqueuedWork) {
        enqueuedWork.getClass();
        TraceRecorder tracer = scheduler.configuration.tracer;
        String traceName = "enqueueUniquePeriodic_".concat(str);
        SerialExecutor2 executor = scheduler.taskExecutor.serialExecutor;
        executor.getClass();
        return CollectionFactory.launchOperation(tracer, traceName, executor, new TaggedAction(scheduler, str, enqueuedWork, (byte) 12));
    }
}
