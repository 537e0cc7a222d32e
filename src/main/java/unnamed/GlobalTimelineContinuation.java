/*
 * Holds the suspended state of MisskeyClient.globalTimeline, keeping ten L$ local slots, the
 * resume label and the delivered result between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
        c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient",
        f = "MisskeyClient.kt",
        l = {571, 572},
        m = "globalTimeline",
        v = 2
)
final class GlobalTimelineContinuation extends ContinuationImpl {
    Object L$0, L$1, L$2, L$3, L$4, L$5, L$6, L$7, L$8, L$9;
    int label;
    Object result;
    final MisskeyClient apiClient;

    public GlobalTimelineContinuation(MisskeyClient misskeyClient, Continuation continuation2) {
        super(continuation2);
        this.apiClient = misskeyClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; globalTimeline is then called again with a null
        // argument and this continuation so it can continue from label.
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.globalTimeline(null, this);
    }
}
