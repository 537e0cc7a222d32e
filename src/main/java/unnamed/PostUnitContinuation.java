/*
 * Holds the suspended state of a MisskeyClient call. L$0 and L$1 keep locals across the
 * suspension, and resuming re-enters sendAction.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = 415, m = "postUnit$app", v = 2)
final class PostUnitContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final MisskeyClient this$0;

    public PostUnitContinuation(MisskeyClient misskeyClient, Continuation continuation) {
        super(continuation);
        this.this$0 = misskeyClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resume, so sendAction continues from the saved state; its
        // own arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendAction(null, null, this);
    }
}
