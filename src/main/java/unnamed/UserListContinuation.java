/*
 * Keeps ten object slots and a label for the owning client's suspending userList call. On resume
 * it records the result, sets the top bit of label and calls userList again with a null argument
 * and itself, so userList can continue from the state saved in these slots.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "userList", v = 2)
final class UserListContinuation extends ContinuationImpl {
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

    public UserListContinuation(MisskeyClient misskeyClient, Continuation continuation) {
        super(continuation);
        this.this$0 = misskeyClient;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.userList(null, this);
    }
}
