/*
 * Resumption state for StatusRepository.fetch, holding a string and two Account values across
 * suspension points; each resume sets the top bit of label and re-enters fetch with nulls and this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StatusRepositoryFetchContinuation extends ContinuationImpl {
    public String L$0;
    public Account L$1;
    public Account L$2;
    public int label;
    public Object result;
    public final StatusRepository this$0;

    public StatusRepositoryFetchContinuation(StatusRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, null, this);
    }
}
