/*
 * A coroutine scope whose context is a SuspendFlow policy. Closing it cancels the Job held in that
 * context, which cancels the scope's coroutines.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineScopeHolder implements AutoCloseable, PolicyProvider, CoroutineScope {
    public final SuspendFlow context;

    public CoroutineScopeHolder(SuspendFlow suspendFlow) {
        this.context = suspendFlow;
    }

    @Override
    public final void close() {
        // Looks up the Job element by its key; a context without a Job makes close a no-op.
        Job coroutineJob = (Job) this.context.subscribe(Job.Key);
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
    }

    @Override
    public final SuspendFlow getPolicy() {
        return this.context;
    }

    /** The scope's context: the policy, which is a coroutine context. */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return (CoroutineContext) this.context;
    }
}
