/*
 * Carries the suspended state of FollowDao.process between resumptions. On resume it stores the
 * result, sets the sign bit of state to mark that this is a resumption, and re-enters process with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation3 extends ContinuationImpl {
    public FollowDao intermediate;
    public Object result;
    public int state;
    public final FollowDao owner;

    public FlowContinuation3(FollowDao followDao, Continuation completion) {
        super(completion);
        owner = followDao;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return FollowDao.process(owner, this);
    }
}
