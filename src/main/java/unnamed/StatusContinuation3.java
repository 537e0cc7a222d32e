/*
 * Coroutine frame for the suspending postStatusAction call on StatusRepository. The deferred page
 * state, account, status and callback fields keep their values across suspensions, suspendLabel
 * records the resume point, and lastResult holds the value the frame was resumed with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;

public final class StatusContinuation3 extends ContinuationImpl
{
    public Object lastResult;
    public final StatusRepository owner;
    public Deferred pageState;
    public Account account;
    public Status status;
    public StatusAction callback;
    public int suspendLabel;

    public StatusContinuation3(StatusRepository ownerIn, Continuation continuationIn)
    {
        super(continuationIn);
        this.owner = ownerIn;
    }

    @Override
    public final Object invokeSuspend(Object resultIn)
    {
        this.lastResult = resultIn;
        // Setting the sign bit of suspendLabel marks the frame as resuming, so postStatusAction
        // restores its state from this frame instead of treating the call as a fresh one.
        this.suspendLabel |= -2147483648;
        return this.owner.postStatusAction(
                null,
                null,
                null,
                null,
                this
        );
    }
}
