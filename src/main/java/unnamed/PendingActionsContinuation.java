/*
 * Keeps a PendingActionsWorker's suspend state between resumptions. invokeSuspend stores the
 * resumed result, sets the top bit of label and calls doWork again with itself.
 */
package unnamed;

import com.fenbevex.tusky.components.store.actions.PendingActionsWorker;

public final class PendingActionsContinuation extends vh1 {
    public long startTime;
    public Object result;
    public int label;
    public final PendingActionsWorker worker;

    public PendingActionsContinuation(PendingActionsWorker pendingActionsWorker, vh1 continuation) {
        super(continuation);
        this.worker = pendingActionsWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the top bit tells doWork that this is a
        // resumption rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
