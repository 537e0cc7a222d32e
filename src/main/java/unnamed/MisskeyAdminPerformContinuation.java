/*
 * Saved state for resuming MisskeyInstanceAdmin.performAction as a Kotlin coroutine. invokeSuspend
 * records the resumed result and sets the top bit of label to mark a resumption. It then calls
 * performAction again with this continuation, passing nulls in place of the original arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminFederation", f = "MisskeyAdminFederation.kt", l = {416, 417, 418, 419, 420, 421, 422, 423, 424, 425, 428}, m = "perform", v = 2)
final class MisskeyAdminPerformContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final MisskeyInstanceAdmin this$0;

    public MisskeyAdminPerformContinuation(MisskeyInstanceAdmin federation, Continuation continuation) {
        super(continuation);
        this.this$0 = federation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.performAction(null, null, this);
    }
}
