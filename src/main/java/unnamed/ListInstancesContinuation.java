/*
 * Holds the suspended state of InstanceRestrictions.fetchInstances: four values kept across a
 * suspension point, a resume label and the latest result. invokeSuspend records the result, flags
 * the label and re-enters fetchInstances with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialFederation", f = "GoToSocialAdminFederation.kt", l = 409, m = "listInstances", v = 2)
final class ListInstancesContinuation extends ContinuationImpl {
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;
    Object savedArg3;
    int label;
    Object result;
    final InstanceRestrictions owner;

    public ListInstancesContinuation(InstanceRestrictions owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit tells the re-entered method that this is a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchInstances(null, null, this);
    }
}
