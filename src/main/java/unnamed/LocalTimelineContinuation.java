/*
 * Holds the state of the suspending MisskeyClient.localTimeline between suspensions. L$0 to L$9
 * keep locals alive across a suspension, label records the point to resume at, and result receives
 * the value the awaited call delivered.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "localTimeline", v = 2)
final class LocalTimelineContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    Object L$7;
    Object L$8;
    Object L$9;
    int label;
    Object result;
    final MisskeyClient this$0;

    public LocalTimelineContinuation(MisskeyClient misskeyClient, Continuation continuation2) {
        super(continuation2);
        this.this$0 = misskeyClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this call as a resume. localTimeline is then
        // re-entered with this object and restores its state from the saved fields, which is why
        // its first argument is null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.localTimeline(null, this);
    }
}
