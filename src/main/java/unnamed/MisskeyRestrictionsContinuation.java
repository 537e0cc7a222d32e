/*
 * Holds the suspended state of a call on a MisskeyInstanceAdmin. label records the resume point,
 * L$0 a saved value and result the value delivered on resumption, and invokeSuspend re-enters
 * getFederationStates with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminFederation", f = "MisskeyAdminFederation.kt", l = {174, 177}, m = "restrictions", v = 2)
final class MisskeyRestrictionsContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ MisskeyInstanceAdmin this$0;

    public MisskeyRestrictionsContinuation(MisskeyInstanceAdmin misskeyInstanceAdmin, Continuation continuation) {
        super(continuation);
        this.this$0 = misskeyInstanceAdmin;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the resume point in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFederationStates(this);
    }
}
