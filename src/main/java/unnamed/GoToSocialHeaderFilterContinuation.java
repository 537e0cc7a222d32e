/*
 * Saved state of a suspended filterHeaderEntries call on HeaderFilterFeature: L$0 keeps a local
 * across suspension, label marks the resume point and result holds the value it resumes with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialAccessBlocks", f = "GoToSocialAdminServer.kt", l = 77, m = "addHeaderFilter", v = 2)
final class GoToSocialHeaderFilterContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final HeaderFilterFeature this$0;

    public GoToSocialHeaderFilterContinuation(HeaderFilterFeature instance, Continuation continuation) {
        super(continuation);
        this.this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label flags a resume, and filterHeaderEntries is re-entered with
        // this object as its continuation.
        this.label |= 0x80000000;
        return this.this$0.filterHeaderEntries(null, this);
    }
}
