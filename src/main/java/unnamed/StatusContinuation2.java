/*
 * Carries a suspended SuspendFunctionHost.muteConversation call across suspension points: status,
 * account, cursor, maxId and done keep its working values, result holds the resumed value and
 * state holds the resume point.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation2 extends ContinuationImpl {

    public Status status;
    public Account account;

    public String cursor;

    public String maxId;

    public boolean done;

    public Object result;

    public int state;

    public final SuspendFunctionHost owner;

    public StatusContinuation2(SuspendFunctionHost owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the resumed result and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is the same sign bit that the other continuations set as 0x80000000.
        this.state |= Integer.MIN_VALUE;
        return this.owner.muteConversation(null, false, this);
    }
}
