/*
 * Holds the suspended state of RelationshipRepository.getBlockedUsers as a Kotlin coroutine
 * continuation, carrying its progress and locals between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class SuspendStateMachine3 extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final RelationshipRepository owner;
    public MastodonClient cursor;
    public List items;

    public SuspendStateMachine3(RelationshipRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of the state before re-entering getBlockedUsers with this
        // continuation.
        resumeState |= Integer.MIN_VALUE; // 0x80000000
        return owner.getBlockedUsers(null, this);
    }
}
