/*
 * Holds the suspended state of fetchAllows on InstanceRestrictions. Each resumption stores the
 * result, sets the sign bit of label and calls fetchAllows again with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialFederation", f = "GoToSocialAdminFederation.kt", l = {289}, m = "allowed", v = 2)
final class AllowedContinuation extends ContinuationImpl {
    final InstanceRestrictions owner;

    int label;

    Object result;

    public AllowedContinuation(final InstanceRestrictions owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;

    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return owner.fetchAllows(this);
    }
}
