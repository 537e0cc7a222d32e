/*
 * Holds the suspended state of MisskeyClient.users. The ten L$ slots keep values across
 * suspensions and label keeps the resume point. invokeSuspend stores the resumed result, sets the
 * sign bit of label as the resume flag, and passes this object back into users.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "users", v = 2)
final class MisskeyUsersContinuation extends ContinuationImpl {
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

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.users(null, this);
    }

    public MisskeyUsersContinuation(MisskeyClient misskeyApiClient, Continuation continuation2) {
        super(continuation2);
        this.this$0 = misskeyApiClient;
    }
}
