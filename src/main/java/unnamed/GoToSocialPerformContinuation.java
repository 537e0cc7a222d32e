/*
 * Continuation object for InstanceRestrictions.applyMediaAction, holding its label, resumed result
 * and three saved values; u stores the result, sets label's sign bit and calls applyMediaAction
 * again with itself so the call resumes.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialFederation", f = "GoToSocialAdminFederation.kt", l = {448, 451, 456}, m = "perform", v = 2)
final class GoToSocialPerformContinuation extends vh1 {
    Object result;
    int label;
    final InstanceRestrictions this$0;
    Object L$0;
    Object L$1;
    Object L$2;

    public GoToSocialPerformContinuation(InstanceRestrictions owner, vh1 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this$0.applyMediaAction(null, null, this);
    }
}
