/*
 * Resume state for ModerationViewModel2.handleReportResult. invokeSuspend stores the result, sets
 * the sign bit of label and calls handleReportResult again with null arguments and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ModerationViewModel2 owner;

    public SuspendContinuation4(ModerationViewModel2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleReportResult(null, null, this);
    }
}
