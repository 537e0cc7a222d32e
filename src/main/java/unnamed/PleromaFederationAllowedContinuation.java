/*
 * Holds the suspended progress of SimplePolicyManager.listInstances with no saved locals; u()
 * stores the resumed value, sets label's sign bit and calls listInstances again with itself.
 */
package unnamed;

final class PleromaFederationAllowedContinuation extends vh1 {
    int label;
    Object result;
    final SimplePolicyManager policyManager;
    public PleromaFederationAllowedContinuation(SimplePolicyManager policyManager, vh1 completion) {
        super(completion);
        this.policyManager = policyManager;
    }
    @Override
    public final Object u(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.policyManager.listInstances(this);
    }
}
