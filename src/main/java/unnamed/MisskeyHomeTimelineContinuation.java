/*
 * Holds the resume state of a suspended homeTimeline call on the client, keeping label and result
 * for when it resumes. invokeSuspend stores the incoming result and sets the sign bit of label
 * while leaving its lower bits intact. It then calls client.homeTimeline again, with null as the
 * first argument and this object as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "homeTimeline", v = 2)
final class MisskeyHomeTimelineContinuation extends ContinuationImpl {
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    Object spill5;
    Object spill6;
    Object spill7;
    Object spill8;
    Object spill9;
    int label;
    Object result;
    final MisskeyClient client;

    public MisskeyHomeTimelineContinuation(MisskeyClient client, Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return client.homeTimeline(null, this);
    }
}
