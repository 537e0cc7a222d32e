/*
 * Continuation for ModerationViewModel.isGroupModerated: intState and savedResult carry state
 * across suspension. invokeSuspend sets the sign bit of flags as the resume marker, then calls
 * that method again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation26 extends ContinuationImpl {
    public int intState;
    public Object savedResult;
    public int flags;
    public final ModerationViewModel this$0;

    public SuspendContinuation26(ModerationViewModel moderationViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = moderationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.isGroupModerated(this);
    }
}
