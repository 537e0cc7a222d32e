/*
 * Continuation object for MisskeyClient.userLists; its L$ fields and label carry that function's
 * locals and resume point between suspensions. On resumption it stores the incoming result, sets
 * the high bit of label, and calls userLists again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
        c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient",
        f = "MisskeyClient.kt",
        l = {571, 572},
        m = "userLists",
        v = 2)
final class MisskeyUserListsContinuation extends ContinuationImpl {

    final MisskeyClient client;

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

    public MisskeyUserListsContinuation(MisskeyClient client, Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit is set on label before userLists is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.client.userLists(this);
    }
}
