/*
 * Holds the suspended state of HeaderFilterFeature.filterHeaders, which has two suspension points.
 * L$0 and L$1 keep saved locals, result receives the value it is resumed with and label tells
 * which point to continue from; the annotation carries debug metadata.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(
    c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialAccessBlocks",
    f = "GoToSocialAdminServer.kt",
    l = {83, 86},
    m = "removeHeaderFilter",
    v = 2)
final class RemoveHeaderFilterContinuation
extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final HeaderFilterFeature this$0;

    public RemoveHeaderFilterContinuation(HeaderFilterFeature accessBlocks, Continuation aFrame) {
        super(aFrame);
        this$0 = accessBlocks;
    }

    @Override
    public final Object invokeSuspend(Object anObject) {
        result = anObject;
        // The sign bit marks this frame as resumed, so filterHeaders picks up at the saved label.
        label |= 0x80000000;
        return this$0.filterHeaders(null, this);
    }
}
