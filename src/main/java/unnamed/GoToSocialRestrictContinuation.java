/*
 * Resumption object for InstanceRestrictions.fetchRestriction. It stores the value it is resumed
 * with, sets label's sign bit and calls that method again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialFederation", f = "GoToSocialAdminFederation.kt", l = {137, 147}, m = "restrict", v = 2)
final class GoToSocialRestrictContinuation extends ContinuationImpl {
    final InstanceRestrictions instanceRestrictions;
    Object result;
    int label;

    Object firstSpill;
    Object secondSpill;

    public GoToSocialRestrictContinuation(InstanceRestrictions restrictions, Continuation continuation) {
        super(continuation);
        this.instanceRestrictions = restrictions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On every resume the first argument is null, and this object, carrying result and label,
        // is passed as the continuation.
        return this.instanceRestrictions.fetchRestriction(null, this);
    }
}
