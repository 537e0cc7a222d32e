/*
 * Schedules work in-process, choosing a path for each enqueued spec. A spec that is not yet due,
 * by its own next-run time or by a backoff delay, is posted on a Handler through the
 * DelayedWorkTracker. A spec with default constraints is started at once with a start/stop token
 * from tracker. A spec with other constraints gets a constraint-watching Job per generational id,
 * and that Job later calls onConstraintsChanged to start or stop the work. cancelByName and
 * onExecuted undo this state: cancelByName removes tokens and any pending delayed runnable, and
 * onExecuted removes tokens, the Job and, when no reschedule follows, the backoff record. Both
 * schedule and cancelByName first check a cached permission flag and register this as a listener
 * only once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import kotlinx.coroutines.Job;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.DelayedWorkTracker;
import androidx.work.impl.model.WorkGenerationalId;

public final class GreedyScheduler implements Scheduler, ExecutionListener, ExecutionListener2 {
    public final Context context;
    public final ConstraintsController constraintsController;
    public final MergedLibraryStateHolder workLauncher;
    public final StatusViewHolder constraintsTracker;
    public final CacheManager externalRegistry;
    public final Configuration configuration;

    /**
     * Null until the first schedule or cancelByName call computes it, and after that the cached
     * answer is reused for the life of the scheduler.
     */
    public Boolean configAllowed = null;
    /**
     * Guards the one-time addListener call so this scheduler is never registered twice.
     */
    public boolean registered = false;
    /**
     * Holds the start/stop tokens of work started here, keyed by id, and is guarded by its own
     * lock rather than this.lock.
     */
    public final MergedLibraryStateHolder tracker;
    public final DelayedWorkTracker delayedWorkHandler;
    public final TaskExecutor taskExecutor;
    /**
     * Maps each generational id to the Job watching its constraints; it is read and written only
     * while holding lock.
     */
    public final HashMap<WorkGenerationalId, Object> jobs;
    public final Object lock;
    /**
     * Records, per id, the run attempt count and wall-clock time when the spec was first
     * scheduled; it is guarded by lock and used to compute the backoff delay.
     */
    public final HashMap<WorkGenerationalId, BackoffInfo> backoffStates;

    static {
        Authenticator.tagWithPrefix("GreedyScheduler");
    }

    public GreedyScheduler(
            final Context context,
            final Configuration configuration,
            final KeyStoreHolder trackers,
            final CacheManager externalRegistry,
            final MergedLibraryStateHolder workLauncher,
            final TaskExecutor taskExecutor
    ) {
        tracker = new MergedLibraryStateHolder(new TokenStore((byte) 3));
        jobs = new HashMap<>();
        lock = new Object();
        backoffStates = new HashMap<>();
        this.context = context;
        final TaggedWrapper runnableScheduler = configuration.taskHandler;
        // Delayed runnables are posted on the Handler wrapped by configuration.taskHandler, which
        // is the same runner the constraints tracker gets below.
        delayedWorkHandler = new DelayedWorkTracker(this, runnableScheduler, configuration.miscHelper);
        constraintsTracker = new StatusViewHolder(runnableScheduler, workLauncher);
        this.taskExecutor = taskExecutor;
        constraintsController = new ConstraintsController(trackers);
        this.configuration = configuration;
        this.externalRegistry = externalRegistry;
        this.workLauncher = workLauncher;
    }

    @Override
    public final boolean supportsCancellation() {
        // Returns false here, while cancelByName still performs full cleanup of this scheduler's
        // own state.
        return false;
    }

    @Override
    public final void cancelByName(final String workSpecId) {
        if (this.configAllowed == null) {
            this.configAllowed = ConfigChecker.isAllowed(this.context, this.configuration);
        }

        // When scheduling is not allowed for this context and configuration, the call returns
        // without registering or cancelling anything.
        if (!this.configAllowed) {
            final Authenticator logger = Authenticator.get();
            logger.getClass();
            return;
        }

        if (!this.registered) {
            this.externalRegistry.addListener(this);
            this.registered = true;
        }

        final Authenticator logger = Authenticator.get();
        logger.getClass();

        // First cancels any not-yet-run delayed start for this id, removing it both from the
        // pending map and from the Handler queue.
        final DelayedWorkTracker workTracker = this.delayedWorkHandler;
        if (workTracker != null) {
            final Runnable runnable = (Runnable) workTracker.c.remove(workSpecId);
            if (runnable != null) {
                ((Handler) workTracker.b.target).removeCallbacks(runnable);
            }
        }
        final MergedLibraryStateHolder tokens = this.tracker;
        final List<StartStopToken> removed;
        // All tokens for the spec are removed under the tracker's lock, and each one is then
        // stopped outside the lock with reason code -512.
        synchronized (tokens.lock) {
            removed = ((TokenStore) tokens.store).removeAll(workSpecId);
        }
        for (final StartStopToken startStopToken : removed) {
            this.constraintsTracker.removeCallback(startStopToken);
            this.workLauncher.enqueueRequest(startStopToken, -512);
        }
    }

    @Override
    public final void schedule(final CacheEntry... entries) {
        if (this.configAllowed == null) {
            this.configAllowed = ConfigChecker.isAllowed(this.context, this.configuration);
        }

        if (!this.configAllowed) {
            final Authenticator logger = Authenticator.get();
            logger.getClass();
            return;
        }

        if (!this.registered) {
            this.externalRegistry.addListener(this);
            this.registered = true;
        }
        // entries2 collects specs that need constraint tracking, and entries3 collects their ids;
        // the Jobs are created in one pass under lock after the loop.
        final HashSet<CacheEntry> entries2 = new HashSet<>();
        final HashSet<String> entries3 = new HashSet<>();
        for (final CacheEntry workSpec : entries) {
            final WorkGenerationalId id = DiffCallback2.toGenerationalId(workSpec);
            // A spec that already has a token is running through this scheduler and is skipped.
            if (!this.tracker.hasEntry(id)) {
                final long backoffTime;
                synchronized (this.lock) {
                    final WorkGenerationalId generationalId = DiffCallback2.toGenerationalId(workSpec);
                    // The first time an id is seen, its current attempt count and the current time
                    // are stored, and later schedules measure backoff from that record.
                    BackoffInfo info = this.backoffStates.get(generationalId);
                    if (info == null) {
                        final int attempts = workSpec.runAttemptCount;
                        final MiscHelper miscHelper = this.configuration.miscHelper;
                        final long currentTimeMillis = System.currentTimeMillis();
                        info = new BackoffInfo(attempts, currentTimeMillis);
                        this.backoffStates.put(generationalId, info);
                    }
                    // Up to five extra attempts add no delay, and each one after that adds 30 s;
                    // for example, a record of 2 attempts at time T and a spec now at 9 attempts
                    // gives 9-2-5=2, so backoffTime is T+60000.
                    backoffTime = info.timestamp + (Math.max((workSpec.runAttemptCount - info.runAttemptCount - 5), 0) * 30000L);
                }
                // The spec may start no earlier than the later of its own next run time and the
                // backoff time.
                final long max = Math.max(workSpec.calculateNextRunTime(), backoffTime);
                final MiscHelper miscHelper2 = this.configuration.miscHelper;
                final long currentTimeMillis2 = System.currentTimeMillis();
                // Specs in any state other than ENQUEUED are ignored.
                if (workSpec.state == WorkInfoState.ENQUEUED) {
                    // Not yet due: any earlier pending runnable for this id is replaced, so only
                    // the newest schedule of a spec stays posted.
                    if (currentTimeMillis2 < max) {
                        final DelayedWorkTracker workHandler = this.delayedWorkHandler;
                        if (workHandler != null) {
                            final TaggedWrapper workerRunner = workHandler.b;
                            final HashMap pendingWork = workHandler.c;
                            final Runnable remove = (Runnable) pendingWork.remove(workSpec.id);
                            if (remove != null) {
                                ((Handler) workerRunner.target).removeCallbacks(remove);
                            }
                            final TaskRunnable2 value = new TaskRunnable2((byte) 8, workHandler, workSpec, false);
                            pendingWork.put(workSpec.id, value);
                            // The delay comes from a fresh clock read, so time spent since the due
                            // check shortens it rather than adding to it.
                            final long delay = max - System.currentTimeMillis();
                            ((Handler) workerRunner.target).postDelayed(value, delay);
                        }
                    } else if (!DrawerUtils.equalsNullSafe(Constraints.DEFAULT, workSpec.constraints)) {
                        // Specs that need device idle or that have content-URI triggers are
                        // skipped here; specs with any other non-default constraint are queued for
                        // a Job.
                        final Constraints constraints = workSpec.constraints;
                        if (constraints.requiresDeviceIdle) {
                            final Authenticator instance = Authenticator.get();
                            workSpec.toString();
                            instance.getClass();
                        } else if (!constraints.contentUriTriggers.isEmpty()) {
                            final Authenticator instance2 = Authenticator.get();
                            workSpec.toString();
                            instance2.getClass();
                        } else {
                            entries2.add(workSpec);
                            entries3.add(workSpec.id);
                        }
                    } else if (!this.tracker.hasEntry(DiffCallback2.toGenerationalId(workSpec))) {
                        final Authenticator logger3 = Authenticator.get();
                        logger3.getClass();
                        final StartStopToken startStopToken = this.tracker.getLocked(DiffCallback2.toGenerationalId(workSpec));
                        this.constraintsTracker.scheduleRemoval(startStopToken);
                        this.workLauncher.enqueueCallback(startStopToken, null);
                    }
                }
            }
        }
        // Repeated schedule calls for the same id do not create a second Job, because ids already
        // present in jobs are skipped.
        synchronized (this.lock) {
            if (!entries2.isEmpty()) {
                TextUtils.join(",", entries3);
                final Authenticator logger4 = Authenticator.get();
                logger4.getClass();
                for (final CacheEntry workSpec2 : entries2) {
                    final WorkGenerationalId id2 = DiffCallback2.toGenerationalId(workSpec2);
                    if (!this.jobs.containsKey(id2)) {
                        final Job value2 = LoaderFactory.create(this.constraintsController, workSpec2, this.taskExecutor.executor, this);
                        this.jobs.put(id2, value2);
                    }
                }
            }
        }
    }

    @Override
    public final void onExecuted(final WorkGenerationalId id, final boolean reschedule) {
        // Tokens are removed under the tracker lock, and their callbacks are then removed without
        // stopping the work, because it has already executed.
        final List<StartStopToken> removed;
        synchronized (this.tracker.lock) {
            removed = ((TokenStore) this.tracker.store).removeAll(id.getWorkSpecId());
        }
        for (final StartStopToken startStopToken : removed) {
            this.constraintsTracker.removeCallback(startStopToken);
        }
        final Job job;
        // The Job is removed under lock but cancelled outside it, so lock is not held while the
        // Job is cancelled.
        synchronized (this.lock) {
            job = (Job) this.jobs.remove(id);
        }
        if (job != null) {
            final Authenticator logger = Authenticator.get();
            Objects.toString(id);
            logger.getClass();
            job.cancel(null);
        }
        // On reschedule the backoff record is kept so the next schedule keeps counting attempts
        // from it; otherwise the record is dropped.
        if (!reschedule) {
            synchronized (this.lock) {
                this.backoffStates.remove(id);
            }
        }
    }

    @Override
    public final void onConstraintsChanged(final CacheEntry spec, final PageAdapterItem state) {
        // Called from a constraint Job: a ConstraintsUnmet state starts the work if no token
        // exists, and any other state must be a ConstraintsNotMet, whose reason is used to stop
        // the work.
        final WorkGenerationalId id = DiffCallback2.toGenerationalId(spec);
        if (state instanceof ConstraintsUnmet) {
            if (!this.tracker.hasEntry(id)) {
                final Authenticator logger = Authenticator.get();
                id.toString();
                logger.getClass();
                final StartStopToken locked = this.tracker.getLocked(id);
                this.constraintsTracker.scheduleRemoval(locked);
                this.workLauncher.enqueueCallback(locked, null);
            }
        } else {
            final Authenticator logger2 = Authenticator.get();
            id.toString();
            logger2.getClass();
            // A stop is sent only when a token for this id exists, so a stop for work that never
            // started is ignored.
            final StartStopToken peekEntry = this.tracker.peekEntry(id);
            if (peekEntry != null) {
                this.constraintsTracker.removeCallback(peekEntry);
                final int reason = ((ConstraintsNotMet) state).getReason();
                this.workLauncher.enqueueRequest(peekEntry, reason);
            }
        }
    }
}
