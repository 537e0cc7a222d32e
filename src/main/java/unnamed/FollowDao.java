package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending process call whose state machine (FlowContinuation3) resumes into it
 * through the static form, which takes the owner first.
 */
public interface FollowDao {
    Object process(Continuation continuation);

    static Object process(FollowDao owner, Continuation continuation) {
        return owner.process(continuation);
    }
}
