/*
 * Holds coroutine state for StatusRepository.load. On resume it stores the result, sets the sign
 * bit of label to mark re-entry, and calls load again with this continuation so load continues
 * from its saved label and fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation4 extends ContinuationImpl {
    public StatusFetchRequest request;
    public String id;
    public Object result;
    public int label;
    public final StatusRepository repository;

    public DispatchContinuation4(StatusRepository statusRepository, Continuation continuation) {
        super(continuation);
        this.repository = statusRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
