/*
 * Holds the state of a suspended TimelineFetcher.update call. The form values, a flag and the
 * resumed result are kept in its fields. invokeSuspend sets the top bit of label and passes this
 * object back into update, with null for the seven other arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of the suspending update call.
public final class UpdateContinuation extends ContinuationImpl {
    public String title, description;
    public Boolean adopt, asDraft, removeRetracted;
    public Integer priority;
    public boolean flag;
    public Object result;
    public int label;
    public final TimelineFetcher owner;

    public UpdateContinuation(TimelineFetcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.update(null, null, null, null, null, null, null, this);
    }
}
