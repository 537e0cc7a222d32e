package unnamed;

import kotlinx.coroutines.Job;

public final class CoroutineScopeHolder implements AutoCloseable, PolicyProvider {
    public final SuspendFlow context;

    public CoroutineScopeHolder(SuspendFlow suspendFlow) {
        this.context = suspendFlow;
    }

    @Override
    public final void close() {
        // Cancels the job held in the context, if there is one. A context without a job makes
        // close a no-op.
        Job coroutineJob = (Job) this.context.subscribe(Job.Key);
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
    }

    @Override
    public final SuspendFlow getPolicy() {
        return this.context;
    }
}
