/*
 * Holds the suspended state of RuleRepository.deleteRule: one spilled local in L$0, the step
 * reached in label, and the value the call resumed with.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialRules", f = "GoToSocialAdminServer.kt", l = 280, m = "delete", v = 2)
final class GoToSocialDeleteContinuation extends vh1 {
    Object L$0;
    int label;
    Object result;
    final RuleRepository this$0;

    public GoToSocialDeleteContinuation(RuleRepository rules, vh1 continuation) {
        super(continuation);
        this.this$0 = rules;
    }

    @Override
    public final Object u(Object obj) {
        // On resume it stores the result and sets the sign bit of label. It then calls deleteRule
        // again, passing this object instead of a new one and null as the first argument.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteRule(null, this);
    }
}
