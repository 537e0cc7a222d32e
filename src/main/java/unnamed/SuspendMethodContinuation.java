/*
 * Keeps the state of RemoteReactionService.favourite across suspension. A String and a
 * MastodonClient sit in the L$ fields, the resume point in label and the delivered value in
 * result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendMethodContinuation extends ContinuationImpl {
    public String L$0;
    public MastodonClient L$1;
    public int label;
    public Object result;
    public final RemoteReactionService this$0;

    public SuspendMethodContinuation(RemoteReactionService remoteReactionService, Continuation continuation) {
        super(continuation);
        this.this$0 = remoteReactionService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resumption on label, then re-enters favourite with a null argument and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.favourite(null, this);
    }
}
