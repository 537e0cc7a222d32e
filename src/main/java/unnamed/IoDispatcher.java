/*
 * Coroutine dispatcher reported as Dispatchers.IO that hands every task to the scheduler of the
 * shared default dispatcher, passing true as the first flag and setting the yield flag only in
 * dispatchYield.
 */
package unnamed;

public final class IoDispatcher extends AbstractDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override // unnamed.AbstractDispatcher
    public final void dispatch(SuspendFlow suspendFlow, Runnable runnable) {
        DefaultDispatcher.INSTANCE.scheduler.dispatchWithContext(runnable, true, false);
    }

    @Override // unnamed.AbstractDispatcher
    public final void dispatchYield(SuspendFlow suspendFlow, Runnable runnable) {
        DefaultDispatcher.INSTANCE.scheduler.dispatchWithContext(runnable, true, true);
    }

    @Override // unnamed.AbstractDispatcher
    public final AbstractDispatcher limitedParallelism(int i) {
        CoreUtils.requireParallelism(i);
        // A limit at or above the scheduler's maxPoolSize gives back this dispatcher unchanged,
        // and smaller limits go to the base class. For example, if maxPoolSize were 64,
        // limitedParallelism(64) would return this.
        return i >= SchedulerConfig.maxPoolSize ? this : super.limitedParallelism(i);
    }

    @Override // unnamed.AbstractDispatcher
    public final String toString() {
        return "Dispatchers.IO";
    }
}
