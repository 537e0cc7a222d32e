/*
 * Suspension frame for MisskeyClient.getEmojis. The L$ slots keep that function's locals across
 * its suspension points, and label records where to resume. invokeSuspend stores the awaited
 * result and feeds it back in by calling getEmojis with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Records two suspension points of the emojis function for debug stack traces.
 */
@DebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "emojis", v = 2)
final class EmojisContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    Object L$7;
    Object L$8;
    int label;
    Object result;
    final MisskeyClient this$0;

    public EmojisContinuation(MisskeyClient misskeyClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = misskeyClient;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the frame as resuming rather than as a fresh call, and
        // getEmojis reads the resume point from the remaining bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getEmojis(this);
    }
}
