/*
 * Resumption state for RemoteReactionService.react, keeping a string, a note and a client across
 * suspension points alongside the label and the last result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithRequest extends ContinuationImpl {
    public String L$0;
    public MisskeyNote L$1;
    public MastodonClient L$2;
    public int label;
    public Object result;
    public final RemoteReactionService this$0;

    public ContinuationWithRequest(RemoteReactionService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resume; react gets nulls for its ordinary arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.react(null, null, this);
    }
}
