package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public int label;
    public final RetryJournal this$0;

    public SuspendingContinuation(RetryJournal retryJournal, Continuation completion) {
        super(completion);
        this.this$0 = retryJournal;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.second = obj;
        // Stores the resume value and flags label, so readJournal resumes instead of restarting.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readJournal(null, this);
    }
}
