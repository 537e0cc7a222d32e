/*
 * A single process-wide coroutine dispatcher that hands every task to one TaskScheduler. The
 * static initializer creates that scheduler from the SchedulerSettings core and maximum pool
 * sizes, keep-alive time and name.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends SchedulerBackedDispatcher {
    public static final DefaultDispatcher INSTANCE;
    public TaskScheduler scheduler;

    static {
        int corePoolSize = SchedulerSettings.corePoolSize;
        int maxPoolSize = SchedulerSettings.maxPoolSize;
        long keepAliveNanos = SchedulerSettings.keepAliveNanos;
        String schedulerName = SchedulerSettings.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, keepAliveNanos, schedulerName);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        // dispatch and dispatchYield submit to the same scheduler and differ only in the third
        // argument: 6 here and 2 for a yield.
        TaskScheduler.submit(this.scheduler, runnable, 6);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable runnable) {
        TaskScheduler.submit(this.scheduler, runnable, 2);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        AccessibilityUtils.requireParallelism(parallelism);
        // A request of at least the core pool size returns this dispatcher unchanged. A smaller
        // one, after AccessibilityUtils.requireParallelism checks the value, gets the superclass's
        // limited view.
        if (parallelism >= SchedulerSettings.corePoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final Executor getExecutor() {
        return this.scheduler;
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }
}
