/*
 * Coroutine frame for SuspendFunctionHost.applyStatusAction: the L$ fields and label keep the
 * suspended call's locals and resume point. invokeSuspend stores the resumed value in result and
 * re-enters applyStatusAction with this frame, passing null for its other three arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;

public final class FetchStatusContinuation extends ContinuationImpl {
    public SuspendFunctionHost L$0;
    public ActionRequest L$1;
    public Status L$2;
    public ActionOutcome L$3;
    public Object result;
    public int label;
    public final SuspendFunctionHost owner;

    public FetchStatusContinuation(SuspendFunctionHost suspendFunctionHost, ContinuationImpl completion) {
        super(completion);
        this.owner = suspendFunctionHost;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption
        label |= 0x80000000;
        return owner.applyStatusAction(null, null, null, this);
    }
}
