/*
 * Holds the suspended state of InstanceRestrictions.removeAllow between resumptions: label and two
 * saved slots record where the call stopped and what it kept. invokeSuspend stores the resumed
 * value, sets label's sign bit and calls removeAllow again with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(
        c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialFederation",
        f = "GoToSocialAdminFederation.kt",
        l = {303, 306},
        m = "disallow",
        v = 2
)
final class GoToSocialDisallowContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState0;
    Object savedState1;

    final InstanceRestrictions owner;

    public GoToSocialDisallowContinuation(InstanceRestrictions instanceRestrictions, Continuation continuation) {
        super(continuation);
        owner = instanceRestrictions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.removeAllow(null, this);
    }
}
