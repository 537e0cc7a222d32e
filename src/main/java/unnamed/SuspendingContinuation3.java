/*
 * Suspension state for StatusRepository.blockAccount: resuming stores the result, sets the label's
 * top bit and calls blockAccount again with a null first argument and this object; key, account
 * and request are not touched here.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation3 extends ContinuationImpl {
    public String key;
    public Account account;
    public Account request;
    public Object result;
    public int label;
    public final StatusRepository owner;

    public SuspendingContinuation3(StatusRepository statusRepository, Continuation continuation) {
        super(continuation);
        this.owner = statusRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.blockAccount(null, this);
    }
}
