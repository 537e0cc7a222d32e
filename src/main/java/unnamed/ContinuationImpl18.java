/*
 * Holds the resume state of a suspended StatusRepository.fetchStatus call, with public fields for
 * strings, accounts, a status, a reaction and a flag. On resume it stores the incoming result,
 * sets the top bit of label and calls fetchStatus again, passing null, null, false and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;

public final class ContinuationImpl18 extends ContinuationImpl {
    public String token;
    public String cursor;
    public Account lastPage;
    public StatusRepository lastItem;
    public Account nextPage;
    public Status status;
    public PollReaction sink;
    public boolean flag;
    public Object result;
    public int label;
    public final StatusRepository owner;

    public ContinuationImpl18(StatusRepository statusLoader, Continuation continuation) {
        super(continuation);
        this.owner = statusLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStatus(null, null, false, this);
    }
}
